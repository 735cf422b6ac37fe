/*
 * Bundles a CodeMessage result with a named byte payload, its size and a checksum, and maps them
 * to JCE tags 1 to 5; only the CodeMessage at tag 1 is required when decoding.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BlobRecord extends JceStruct {

	public CodeMessage code = null;
	public String name = "";
	public long size = 0L;
	public byte[] data = null;
	public long checksum = 0L;

	public BlobRecord() {
	}

	public BlobRecord(CodeMessage code, String name, long size, byte[] data, long checksum) {
		this.code = code;
		this.name = name;
		this.size = size;
		this.data = data;
		this.checksum = checksum;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// The template is created on the first decode and then shared by every BlobRecord; it only
		// gives the decoder the type to build for tag 1.
		if (cache_code == null) {
			cache_code = new CodeMessage();
		}
		this.code = (CodeMessage) input.read(cache_code, 1, true);
		this.name = input.readString(2, false);
		this.size = input.read(this.size, 3, false);
		if (cache_data == null) {
			// The declared byte[] type of this template selects the byte-array overload of read.
			cache_data = new byte[1];
			cache_data[0] = 0;
		}
		this.data = (byte[]) input.read(cache_data, 4, false);
		this.checksum = input.read(this.checksum, 5, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(code, 1);
		if (name != null) {
			_os.write(name, 2);
		}
		_os.write(size, 3);
		if (data != null) {
			_os.write(data, 4);
		}
		_os.write(checksum, 5);
	}

	static CodeMessage cache_code;
	static byte[] cache_data;
}
