/*
 * Pairs an integer code with an optional message and encodes them as JCE tags 1 and 2; BlobRecord,
 * OrderInfo, ResultPage and SingleHolder each require it at their tag 1.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CodeMessage extends JceStruct {

	public int code = 0;
	public String msg = "";

	public CodeMessage() {
	}

	public CodeMessage(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		this.code = input.read(this.code, 1, true);
		this.msg = input.readString(2, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(code, 1);
		if (msg != null) {
			_os.write(msg, 2);
		}
	}

}
