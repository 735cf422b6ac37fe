/*
 * Wraps a single required CodeMessage at JCE tag 1.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SingleHolder extends JceStruct {

	public CodeMessage code = null;

	public SingleHolder() {
	}

	public SingleHolder(CodeMessage code) {
		this.code = code;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// The template is created on the first decode and shared by all SingleHolder objects, and
		// it tells the decoder what to build for tag 1.
		if (cache_code == null) {
			cache_code = new CodeMessage();
		}
		this.code = (CodeMessage) input.read(cache_code, 1, true);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(code, 1);
	}

	static CodeMessage cache_code;
}
