<p>hello view</p>
