/*
 * Holds account credentials and contact details, and converts them to and from the JCE tagged
 * binary format using the same tag numbers 1 to 4 in readFrom and writeTo.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AccountInfo extends JceStruct {

	public String username = "";
	public String password = "";
	public String email = "";
	public String phone = "";

	public AccountInfo() {
	}

	public AccountInfo(String username, String password, String email, String phone) {
		this.username = username;
		this.password = password;
		this.email = email;
		this.phone = phone;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// Username and password are required, so decoding fails if tag 1 or 2 is missing; email
		// and phone may be absent.
		this.username = input.readString(1, true);
		this.password = input.readString(2, true);
		this.email = input.readString(3, false);
		this.phone = input.readString(4, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(username, 1);
		_os.write(password, 2);
		// A null email or phone is left out of the stream instead of being written.
		if (email != null) {
			_os.write(email, 3);
		}
		if (phone != null) {
			_os.write(phone, 4);
		}
	}

}
