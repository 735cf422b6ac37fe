/*
 * Holds a session's UserKey, token, remark and active flag, encoded as JCE tags 1 to 4; key and
 * token are required on decode.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SessionInfo extends JceStruct {

	public UserKey key = null;
	public String token = "";
	public String remark = "";
	public boolean active = false;

	public SessionInfo() {
	}

	public SessionInfo(UserKey key, String token, String remark, boolean active) {
		this.key = key;
		this.token = token;
		this.remark = remark;
		this.active = active;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// The UserKey template is made on the first decode and shared by all SessionInfo objects
		// as the type for tag 1.
		if (cache_key == null) {
			cache_key = new UserKey();
		}
		this.key = (UserKey) input.read(cache_key, 1, true);
		this.token = input.readString(2, true);
		this.remark = input.readString(3, false);
		this.active = input.read(this.active, 4, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(key, 1);
		_os.write(token, 2);
		if (remark != null) {
			_os.write(remark, 3);
		}
		// active is always written, so a value of false still appears in the stream.
		_os.write(active, 4);
	}

	static UserKey cache_key;
}
