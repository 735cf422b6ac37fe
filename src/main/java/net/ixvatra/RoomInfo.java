/*
 * Describes a room with its owner's UserKey, name, id, capacity, open flag and password, encoded
 * as JCE tags 1 to 6.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RoomInfo extends JceStruct {

	public UserKey owner = null;
	public String roomName = "";
	public long roomId = 0L;
	public int capacity = 0;
	public boolean open = false;
	public String password = "";

	public RoomInfo() {
	}

	public RoomInfo(UserKey owner, String roomName, long roomId, int capacity, boolean open, String password) {
		this.owner = owner;
		this.roomName = roomName;
		this.roomId = roomId;
		this.capacity = capacity;
		this.open = open;
		this.password = password;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// The UserKey template is made on the first decode and shared by all RoomInfo objects as
		// the type for tag 1.
		if (cache_owner == null) {
			cache_owner = new UserKey();
		}
		// Owner, room name and room id are required, so decoding fails without them; capacity,
		// open and password may be absent.
		this.owner = (UserKey) input.read(cache_owner, 1, true);
		this.roomName = input.readString(2, true);
		this.roomId = input.read(this.roomId, 3, true);
		this.capacity = input.read(this.capacity, 4, false);
		this.open = input.read(this.open, 5, false);
		this.password = input.readString(6, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(owner, 1);
		_os.write(roomName, 2);
		_os.write(roomId, 3);
		_os.write(capacity, 4);
		_os.write(open, 5);
		if (password != null) {
			_os.write(password, 6);
		}
	}

	static UserKey cache_owner;
	static int cache_capacity;
}
