/*
 * Combines a UserKey, a DeviceInfo, scheduling, ranking and tagging fields, and two byte arrays,
 * and encodes them under JCE tags 1 to 13 plus tag 21. Decoding requires the key, the device,
 * mode, summary, rank, both times and the tag 21 payload; DeviceInfo decodes through its own
 * readFrom.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtendedRecord extends JceStruct {

	public UserKey key = null;
	public String title = "";
	public DeviceInfo device = null;
	public int kind = 0;
	public int mode = 0;
	public String summary = "";
	public int rank = 0;
	public long startTime = 0L;
	public long endTime = 0L;
	public int level = 0;
	public String tagOne = "";
	public String tagTwo = "";
	public byte[] blob = null;
	public byte[] payload = null;

	public ExtendedRecord() {
	}

	public ExtendedRecord(UserKey key, String title, DeviceInfo device, int kind, int mode, String summary, int rank, long startTime, long endTime,
			int level, String tagOne, String tagTwo, byte[] blob, byte[] payload) {
		this.key = key;
		this.title = title;
		this.device = device;
		this.kind = kind;
		this.mode = mode;
		this.summary = summary;
		this.rank = rank;
		this.startTime = startTime;
		this.endTime = endTime;
		this.level = level;
		this.tagOne = tagOne;
		this.tagTwo = tagTwo;
		this.blob = blob;
		this.payload = payload;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// Each template is created once, on the first decode, and shared by all instances; it only
		// gives the decoder the type to build for its tag.
		if (cache_key == null) {
			cache_key = new UserKey();
		}
		this.key = (UserKey) input.read(cache_key, 1, true);
		this.title = input.readString(2, false);
		if (cache_device == null) {
			cache_device = new DeviceInfo();
		}
		this.device = (DeviceInfo) input.read(cache_device, 3, true);
		// kind and level are optional on decode but always written, so a value of 0 still appears
		// in the stream.
		this.kind = input.read(this.kind, 4, false);
		this.mode = input.read(this.mode, 5, true);
		this.summary = input.readString(6, true);
		this.rank = input.read(this.rank, 7, true);
		this.startTime = input.read(this.startTime, 8, true);
		this.endTime = input.read(this.endTime, 9, true);
		this.level = input.read(this.level, 10, false);
		this.tagOne = input.readString(11, false);
		this.tagTwo = input.readString(12, false);
		if (cache_blob == null) {
			// The declared byte[] type of this template selects the byte-array overload of read
			// for tag 13.
			cache_blob = new byte[1];
			cache_blob[0] = 0;
		}
		this.blob = (byte[]) input.read(cache_blob, 13, false);
		if (cache_payload == null) {
			cache_payload = new byte[1];
			cache_payload[0] = 0;
		}
		// The payload sits at tag 21, after a gap from 13, and is read last because tags are read
		// in ascending order, the same order writeTo emits them.
		this.payload = (byte[]) input.read(cache_payload, 21, true);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(key, 1);
		if (title != null) {
			_os.write(title, 2);
		}
		_os.write(device, 3);
		_os.write(kind, 4);
		_os.write(mode, 5);
		_os.write(summary, 6);
		_os.write(rank, 7);
		_os.write(startTime, 8);
		_os.write(endTime, 9);
		_os.write(level, 10);
		if (tagOne != null) {
			_os.write(tagOne, 11);
		}
		if (tagTwo != null) {
			_os.write(tagTwo, 12);
		}
		if (blob != null) {
			_os.write(blob, 13);
		}
		_os.write(payload, 21);
	}

	static UserKey cache_key;
	static DeviceInfo cache_device;
	static int cache_kind;
	static byte[] cache_blob;
	static byte[] cache_payload;
}
