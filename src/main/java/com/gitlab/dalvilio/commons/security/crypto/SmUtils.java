/*
 * Gives SM2 key handling, encryption and signing, SM3 hashing, and SM4 symmetric encryption on the
 * Bouncy Castle provider and lightweight engines. Each public method first rejects null arguments
 * with a CommonException. It then builds fresh key, engine or cipher objects, so no state is
 * shared between calls beyond the constants. Checked JCA and Bouncy Castle exceptions are
 * converted through ExceptionWrapUtils.wrap, so callers only handle CommonException. SM4 calls go
 * through getSm4Cipher, then initSm4CbcCipher or initSm4EcbCipher, then doFinal.
 */
package com.gitlab.dalvilio.commons.security.crypto;

import com.gitlab.dalvilio.commons.exception.CommonException;
import com.gitlab.dalvilio.commons.exception.ExceptionWrapUtils;
import com.gitlab.dalvilio.commons.security.crypto.constants.PaddingType;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SmUtils {

	/**
	 * SM2 keys are elliptic-curve keys, so the generator and key factory are looked up under the
	 * generic EC name, and the curve is chosen separately.
	 */
	private static final String SM2_KEY_ALGORITHM = "EC";

	/**
	 * Serves as key generator name, SecretKeySpec and AlgorithmParameters algorithm, and the first
	 * segment of every SM4 cipher transformation.
	 */
	private static final String SM4_KEY_ALGORITHM = "SM4";

	/**
	 * Named curve given to ECGenParameterSpec; a name the provider does not know makes initialize
	 * throw InvalidAlgorithmParameterException.
	 */
	private static final String SM2_ALGORITHM_PARAMETER_SPEC = "sm2p256v1";

	/**
	 * Each call draws from a new SecureRandom, so every call returns a different key pair on the
	 * sm2p256v1 curve.
	 */
	public static KeyPair getSm2EncryptKey() throws CommonException {
		try {
			ECGenParameterSpec ecGenParameterSpec = new ECGenParameterSpec(SM2_ALGORITHM_PARAMETER_SPEC);
			KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(SM2_KEY_ALGORITHM, getProvider());
			keyPairGenerator.initialize(ecGenParameterSpec, new SecureRandom());
			return keyPairGenerator.generateKeyPair();
		} catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	/**
	 * Expects X.509 SubjectPublicKeyInfo bytes; malformed bytes raise InvalidKeySpecException from
	 * generatePublic, which is wrapped.
	 */
	public static PublicKey getSm2PublicKey(byte[] publicKey) throws CommonException {
		if (publicKey == null) {
			throw new CommonException("公有密钥为空");
		}
		try {
			X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKey);
			KeyFactory keyFactory = KeyFactory.getInstance(SM2_KEY_ALGORITHM, getProvider());
			return keyFactory.generatePublic(x509EncodedKeySpec);
		} catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	/**
	 * Expects PKCS#8 bytes; malformed input fails in generatePrivate with InvalidKeySpecException,
	 * which is wrapped.
	 */
	public static PrivateKey getSm2PrivateKey(byte[] privateKey) throws CommonException {
		if (privateKey == null) {
			throw new CommonException("私有密钥为空");
		}
		try {
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKey);
			KeyFactory keyFactory = KeyFactory.getInstance(SM2_KEY_ALGORITHM, getProvider());
			return keyFactory.generatePrivate(pkcs8EncodedKeySpec);
		} catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	/**
	 * The mode fixes the order of the ciphertext components, so sm2Decrypt must be given the same
	 * mode or decryption fails. The ciphertext is always longer than the plaintext.
	 */
	public static byte[] sm2Encrypt(byte[] data, SM2Engine.Mode mode, PublicKey publicKey) throws CommonException {
		if (data == null) {
			throw new CommonException("数据为空");
		}
		if (publicKey == null) {
			throw new CommonException("公有密钥为空");
		}
		if (mode == null) {
			throw new CommonException("国密2模式为空");
		}
		try {
			// Converts the JCA key into Bouncy Castle's lightweight form; a key that is not an EC
			// key throws InvalidKeyException.
			CipherParameters publicKeyCipherParameters = ECUtil.generatePublicKeyParameter(publicKey);
			// Encryption needs randomness for its ephemeral key; this one-argument constructor
			// supplies a default SecureRandom, so encrypting the same data twice gives different
			// bytes.
			ParametersWithRandom parametersWithRandom = new ParametersWithRandom(publicKeyCipherParameters);
			SM2Engine sm2Engine = new SM2Engine(mode);
			sm2Engine.init(true, parametersWithRandom);
			return sm2Engine.processBlock(data, 0, data.length);
		} catch (InvalidCipherTextException | InvalidKeyException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	public static byte[] sm2Decrypt(byte[] encryptData, SM2Engine.Mode mode, PrivateKey privateKey) throws CommonException {
		if (encryptData == null) {
			throw new CommonException("加密后的数据为空");
		}
		if (privateKey == null) {
			throw new CommonException("私有密钥为空");
		}
		if (mode == null) {
			throw new CommonException("SM2模式为空");
		}
		try {
			// Decryption needs no randomness, so the private-key parameters go to init unwrapped.
			// A wrong key, wrong mode or altered bytes end in InvalidCipherTextException.
			CipherParameters privateKeyCipherParameters = ECUtil.generatePrivateKeyParameter(privateKey);
			SM2Engine sm2Engine = new SM2Engine(mode);
			sm2Engine.init(false, privateKeyCipherParameters);
			return sm2Engine.processBlock(encryptData, 0, encryptData.length);
		} catch (InvalidCipherTextException | InvalidKeyException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	/**
	 * The signature bytes come in SM2Signer's default encoding, which matches the default signer
	 * in sm2Verify.
	 */
	public static byte[] sm2Sign(byte[] data, PrivateKey privateKey) throws CommonException {
		if (data == null) {
			throw new CommonException("需签名的数据为空");
		}
		if (privateKey == null) {
			throw new CommonException("私有密钥为空");
		}
		try {
			SM2Signer sm2Signer = new SM2Signer();
			CipherParameters privateKeyCipherParameters = ECUtil.generatePrivateKeyParameter(privateKey);
			// A random value is used for each signature, so signing the same data twice yields
			// different but equally valid signatures.
			ParametersWithRandom parametersWithRandom = new ParametersWithRandom(privateKeyCipherParameters);
			sm2Signer.init(true, parametersWithRandom);
			sm2Signer.update(data, 0, data.length);
			return sm2Signer.generateSignature();
		} catch (CryptoException | InvalidKeyException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	/**
	 * A mismatched signature makes this return false instead of throwing; only a key that cannot
	 * be converted throws.
	 */
	public static boolean sm2Verify(byte[] data, PublicKey publicKey, byte[] sign) throws CommonException {
		if (data == null) {
			throw new CommonException("数据为空");
		}
		if (publicKey == null) {
			throw new CommonException("公有密钥为空");
		}
		if (sign == null) {
			throw new CommonException("签名为空");
		}
		try {
			SM2Signer sm2Signer = new SM2Signer();
			CipherParameters publicKeyCipherParameters = ECUtil.generatePublicKeyParameter(publicKey);
			sm2Signer.init(false, publicKeyCipherParameters);
			sm2Signer.update(data, 0, data.length);
			return sm2Signer.verifySignature(sign);
		} catch (InvalidKeyException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	/**
	 * Returns a digest of getDigestSize() bytes, which is 32 for SM3, however long the input is.
	 */
	public static byte[] sm3(byte[] data) {
		SM3Digest sm3Digest = new SM3Digest();
		sm3Digest.update(data, 0, data.length);
		byte[] result = new byte[sm3Digest.getDigestSize()];
		sm3Digest.doFinal(result, 0);
		return result;
	}

	/**
	 * Asks for 128 bits, so getEncoded returns a 16-byte key, the only length SM4 accepts.
	 */
	public static byte[] getSm4EncryptKey() throws CommonException {
		try {
			KeyGenerator keyGenerator = KeyGenerator.getInstance(SM4_KEY_ALGORITHM, getProvider());
			keyGenerator.init(128, new SecureRandom());
			SecretKey secretKey = keyGenerator.generateKey();
			return secretKey.getEncoded();
		} catch (NoSuchAlgorithmException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	/**
	 * The IV must match the 16-byte SM4 block. If the padding type chosen means no padding, data
	 * length must be a multiple of 16, or doFinal throws IllegalBlockSizeException.
	 */
	public static byte[] encryptSm4Cbc(byte[] data, byte[] key, byte[] iv, PaddingType paddingType)
			throws CommonException {
		if (data == null) {
			throw new CommonException("数据为空");
		}
		if (key == null) {
			throw new CommonException("密钥为空");
		}
		if (iv == null) {
			throw new CommonException("IV初始向量为空");
		}
		if (paddingType == null) {
			throw new CommonException("填充类型为空");
		}
		try {
			Cipher cipher = getSm4Cipher("CBC", paddingType);
			initSm4CbcCipher(cipher, key, iv, Cipher.ENCRYPT_MODE);
			return cipher.doFinal(data);
		} catch (IllegalBlockSizeException | BadPaddingException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	/**
	 * Key, IV and padding type must equal those used in encryptSm4Cbc. A mismatch usually surfaces
	 * as BadPaddingException.
	 */
	public static byte[] decyrptSm4Cbc(byte[] encryptData, byte[] key, byte[] iv, PaddingType paddingType)
			throws CommonException {
		if (encryptData == null) {
			throw new CommonException("加密后的数据为空");
		}
		if (key == null) {
			throw new CommonException("密钥为空");
		}
		if (iv == null) {
			throw new CommonException("IV初始向量为空");
		}
		if (paddingType == null) {
			throw new CommonException("填充类型为空");
		}
		try {
			Cipher cipher = getSm4Cipher("CBC", paddingType);
			initSm4CbcCipher(cipher, key, iv, Cipher.DECRYPT_MODE);
			return cipher.doFinal(encryptData);
		} catch (IllegalBlockSizeException | BadPaddingException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	/**
	 * Takes no IV, since ECB encrypts each 16-byte block on its own with just the key.
	 */
	public static byte[] encryptSm4Ecb(byte[] data, byte[] key, PaddingType paddingType) throws CommonException {
		if (data == null) {
			throw new CommonException("数据为空");
		}
		if (key == null) {
			throw new CommonException("密钥为空");
		}
		if (paddingType == null) {
			throw new CommonException("填充类型为空");
		}
		try {
			Cipher cipher = getSm4Cipher("ECB", paddingType);
			initSm4EcbCipher(cipher, key, Cipher.ENCRYPT_MODE);
			return cipher.doFinal(data);
		} catch (IllegalBlockSizeException | BadPaddingException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	/**
	 * Key and padding type must equal those used in encryptSm4Ecb.
	 */
	public static byte[] decyrptSm4Ecb(byte[] encryptData, byte[] key, PaddingType paddingType) throws CommonException {
		if (encryptData == null) {
			throw new CommonException("加密后的数据为空");
		}
		if (key == null) {
			throw new CommonException("密钥为空");
		}
		if (paddingType == null) {
			throw new CommonException("填充类型为空");
		}
		try {
			Cipher cipher = getSm4Cipher("ECB", paddingType);
			initSm4EcbCipher(cipher, key, Cipher.DECRYPT_MODE);
			return cipher.doFinal(encryptData);
		} catch (IllegalBlockSizeException | BadPaddingException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	private static Cipher getSm4Cipher(String encryptMode, PaddingType paddingType) throws CommonException {
		try {
			// The padding segment is whatever paddingType.toString() returns. A type printing as
			// PKCS5Padding with mode CBC would give SM4/CBC/PKCS5Padding, and a name the provider
			// lacks throws NoSuchPaddingException.
			String transformation = SM4_KEY_ALGORITHM + "/" + encryptMode + "/" + paddingType.toString();
			return Cipher.getInstance(transformation, getProvider());
		} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	private static void initSm4EcbCipher(Cipher cipher, byte[] key, int opmode) throws CommonException {
		try {
			// cipher.init checks the key length, so a key that is not 16 bytes ends in a wrapped
			// InvalidKeyException.
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, SM4_KEY_ALGORITHM);
			cipher.init(opmode, secretKeySpec);
		} catch (InvalidKeyException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	private static void initSm4CbcCipher(Cipher cipher, byte[] key, byte[] iv, int opmode) throws CommonException {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, SM4_KEY_ALGORITHM);
			// The IV goes through SM4 AlgorithmParameters rather than straight to init. An IV of
			// the wrong length fails in one of these two steps and is wrapped.
			AlgorithmParameters algorithmParameters = AlgorithmParameters.getInstance(SM4_KEY_ALGORITHM, getProvider());
			algorithmParameters.init(new IvParameterSpec(iv));
			cipher.init(opmode, secretKeySpec, algorithmParameters);
		} catch (NoSuchAlgorithmException | InvalidParameterSpecException | InvalidKeyException
				| InvalidAlgorithmParameterException e) {
			throw ExceptionWrapUtils.wrap(e);
		}
	}

	/**
	 * A new provider instance is made on each call and passed straight to getInstance, so no
	 * global Security.addProvider registration is needed.
	 */
	private static Provider getProvider() {
		return new BouncyCastleProvider();
	}
}
