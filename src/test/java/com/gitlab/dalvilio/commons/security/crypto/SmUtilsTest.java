/*
 * Round-trip and known-answer tests for SmUtils: SM2 encryption in every cipher-text mode and SM2
 * signing, an SM3 digest, and SM4 in CBC and ECB. A last test checks the error on a null IV.
 */
package com.gitlab.dalvilio.commons.security.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.dalvilio.commons.exception.CommonException;
import com.gitlab.dalvilio.commons.security.crypto.constants.PaddingType;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HexFormat;

import org.bouncycastle.crypto.engines.SM2Engine;
import org.junit.jupiter.api.Test;

class SmUtilsTest {
	/**
	 * Encodes to 11 bytes, short of one 16-byte SM4 block, so padding is always exercised.
	 */
	private static final byte[] DATA = "国密 data".getBytes(StandardCharsets.UTF_8);

	@Test
	void sm2EncryptsAndSigns() throws CommonException {
		KeyPair keyPair = SmUtils.getSm2EncryptKey();
		// The keys are re-read from their encoded bytes, so the parsing methods are covered too.
		PublicKey publicKey = SmUtils.getSm2PublicKey(keyPair.getPublic().getEncoded());
		PrivateKey privateKey = SmUtils.getSm2PrivateKey(keyPair.getPrivate().getEncoded());
		// Each mode orders the cipher-text parts differently, so decryption must use the mode that
		// encryption used.
		for (SM2Engine.Mode mode : SM2Engine.Mode.values()) {
			byte[] encrypted = SmUtils.sm2Encrypt(DATA, mode, publicKey);
			assertArrayEquals(DATA, SmUtils.sm2Decrypt(encrypted, mode, privateKey), mode.name());
		}

		byte[] sign = SmUtils.sm2Sign(DATA, privateKey);
		assertTrue(SmUtils.sm2Verify(DATA, publicKey, sign));
		// The same signature must fail for other data.
		assertFalse(SmUtils.sm2Verify("altered".getBytes(StandardCharsets.UTF_8), publicKey, sign));
	}

	@Test
	void sm3DigestsAbc() {
		// A fixed expected digest checks SM3 against a known answer rather than a round trip.
		assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
				HexFormat.of().formatHex(SmUtils.sm3("abc".getBytes(StandardCharsets.US_ASCII))));
	}

	@Test
	void sm4RoundTrips() throws CommonException {
		byte[] key = SmUtils.getSm4EncryptKey();
		// A second key serves as the IV, since SM4's key and block are both 16 bytes.
		byte[] iv = SmUtils.getSm4EncryptKey();
		byte[] cbc = SmUtils.encryptSm4Cbc(DATA, key, iv, PaddingType.PKCS5Padding);
		assertArrayEquals(DATA, SmUtils.decyrptSm4Cbc(cbc, key, iv, PaddingType.PKCS5Padding));
		byte[] ecb = SmUtils.encryptSm4Ecb(DATA, key, PaddingType.PKCS7Padding);
		assertArrayEquals(DATA, SmUtils.decyrptSm4Ecb(ecb, key, PaddingType.PKCS7Padding));
	}

	@Test
	void nullArgumentThrows() {
		CommonException e = assertThrows(CommonException.class,
				() -> SmUtils.encryptSm4Cbc(DATA, new byte[16], null, PaddingType.PKCS5Padding));
		assertEquals("IV初始向量为空", e.getMessage());
	}
}
