/*
 * Describes a client device with its type, model, OS version, imei, screen density, brand, channel
 * and app version, and encodes it under JCE tags 1 to 8. ExtendedRecord requires it at its tag 3.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DeviceInfo extends JceStruct {

	public int type = 0;
	public String model = "";
	public String osVersion = "";
	public String imei = "";
	public int screenDensity = 0;
	public String brand = "";
	public String channel = "";
	public String appVersion = "";

	public DeviceInfo() {
	}

	public DeviceInfo(int type, String model, String osVersion, String imei, int screenDensity, String brand, String channel, String appVersion) {
		this.type = type;
		this.model = model;
		this.osVersion = osVersion;
		this.imei = imei;
		this.screenDensity = screenDensity;
		this.brand = brand;
		this.channel = channel;
		this.appVersion = appVersion;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// Tags 1 to 6 are required, so decoding fails if any of them is missing; only channel and
		// appVersion at tags 7 and 8 may be absent.
		this.type = input.read(this.type, 1, true);
		this.model = input.readString(2, true);
		this.osVersion = input.readString(3, true);
		this.imei = input.readString(4, true);
		this.screenDensity = input.read(this.screenDensity, 5, true);
		this.brand = input.readString(6, true);
		this.channel = input.readString(7, false);
		this.appVersion = input.readString(8, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		// The six required fields are written without a null check, which matches the reader's
		// rule that they are always present.
		_os.write(type, 1);
		_os.write(model, 2);
		_os.write(osVersion, 3);
		_os.write(imei, 4);
		_os.write(screenDensity, 5);
		_os.write(brand, 6);
		if (channel != null) {
			_os.write(channel, 7);
		}
		if (appVersion != null) {
			_os.write(appVersion, 8);
		}
	}

	static int cache_type;
	static int cache_screenDensity;
}
