/*
 * Holds a user's UserKey, name, age, address and phone, encoded as JCE tags 1 to 5; key and name
 * are required on decode.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserDetail extends JceStruct {

	public UserKey key = null;
	public String name = "";
	public int age = 0;
	public String address = "";
	public String phone = "";

	public UserDetail() {
	}

	public UserDetail(UserKey key, String name, int age, String address, String phone) {
		this.key = key;
		this.name = name;
		this.age = age;
		this.address = address;
		this.phone = phone;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// The UserKey template is created on the first decode and shared by all UserDetail objects
		// as the type for tag 1.
		if (cache_key == null) {
			cache_key = new UserKey();
		}
		this.key = (UserKey) input.read(cache_key, 1, true);
		this.name = input.readString(2, true);
		this.age = input.read(this.age, 3, false);
		this.address = input.readString(4, false);
		this.phone = input.readString(5, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(key, 1);
		_os.write(name, 2);
		// Age is always written, so an age of 0 is still sent, and on decode a missing tag 3 keeps
		// the current age.
		_os.write(age, 3);
		if (address != null) {
			_os.write(address, 4);
		}
		if (phone != null) {
			_os.write(phone, 5);
		}
	}

	static UserKey cache_key;
	static int cache_age;
}
