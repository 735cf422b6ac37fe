/*
 * Holds an order's CodeMessage result, paid flag, amount, address and remark, encoded as JCE tags
 * 1 to 5; only the CodeMessage is required on decode.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OrderInfo extends JceStruct {

	public CodeMessage code = null;
	public boolean paid = false;
	public long amount = 0L;
	public String address = "";
	public String remark = "";

	public OrderInfo() {
	}

	public OrderInfo(CodeMessage code, boolean paid, long amount, String address, String remark) {
		this.code = code;
		this.paid = paid;
		this.amount = amount;
		this.address = address;
		this.remark = remark;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// The CodeMessage template is created on the first decode and shared by all OrderInfo
		// objects to give tag 1 its type.
		if (cache_code == null) {
			cache_code = new CodeMessage();
		}
		this.code = (CodeMessage) input.read(cache_code, 1, true);
		// A missing tag 2 or 3 keeps the current paid and amount values, which are false and 0 on
		// a fresh object.
		this.paid = input.read(this.paid, 2, false);
		this.amount = input.read(this.amount, 3, false);
		this.address = input.readString(4, false);
		this.remark = input.readString(5, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(code, 1);
		_os.write(paid, 2);
		_os.write(amount, 3);
		if (address != null) {
			_os.write(address, 4);
		}
		if (remark != null) {
			_os.write(remark, 5);
		}
	}

	static CodeMessage cache_code;
}
