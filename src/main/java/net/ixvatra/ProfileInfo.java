/*
 * Holds a user profile with nickname, gender, age, level, avatar, signature, region, birthday and
 * extra text, encoded as JCE tags 1 to 9.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ProfileInfo extends JceStruct {

	public String nickname = "";
	public int gender = 0;
	public int age = 0;
	public int level = 0;
	public String avatar = "";
	public String signature = "";
	public String region = "";
	public String birthday = "";
	public String extraInfo = "";

	public ProfileInfo() {
	}

	public ProfileInfo(String nickname, int gender, int age, int level, String avatar, String signature, String region, String birthday,
			String extraInfo) {
		this.nickname = nickname;
		this.gender = gender;
		this.age = age;
		this.level = level;
		this.avatar = avatar;
		this.signature = signature;
		this.region = region;
		this.birthday = birthday;
		this.extraInfo = extraInfo;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// Only age and level at tags 3 and 4 are required, and every other tag may be absent;
		// reads run in ascending tag order, the same order the writer emits them.
		this.nickname = input.readString(1, false);
		// A missing gender keeps its current value, so a fresh object reads 0 while a reused
		// object keeps its earlier gender.
		this.gender = input.read(this.gender, 2, false);
		this.age = input.read(this.age, 3, true);
		this.level = input.read(this.level, 4, true);
		this.avatar = input.readString(5, false);
		this.signature = input.readString(6, false);
		this.region = input.readString(7, false);
		this.birthday = input.readString(8, false);
		this.extraInfo = input.readString(9, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		// Nickname and the strings from avatar to extraInfo are written only when non-null, while
		// the three ints are always written.
		if (nickname != null) {
			_os.write(nickname, 1);
		}
		_os.write(gender, 2);
		_os.write(age, 3);
		_os.write(level, 4);
		if (avatar != null) {
			_os.write(avatar, 5);
		}
		if (signature != null) {
			_os.write(signature, 6);
		}
		if (region != null) {
			_os.write(region, 7);
		}
		if (birthday != null) {
			_os.write(birthday, 8);
		}
		if (extraInfo != null) {
			_os.write(extraInfo, 9);
		}
	}

	static int cache_gender;
}
