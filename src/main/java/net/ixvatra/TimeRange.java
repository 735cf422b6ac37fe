/*
 * Holds a label, start and end times and an optional note, encoded as JCE tags 1 to 4;
 * ScheduleItem requires it at its tag 1.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TimeRange extends JceStruct {

	public String label = "";
	public long startTime = 0;
	public long endTime = 0;
	public String note = "";

	public TimeRange() {
	}

	public TimeRange(String label, long startTime, long endTime, String note) {
		this.label = label;
		this.startTime = startTime;
		this.endTime = endTime;
		this.note = note;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// Label and both times are required, so decoding fails if any of them is absent; only the
		// note at tag 4 may be missing.
		this.label = input.readString(1, true);
		this.startTime = input.read(this.startTime, 2, true);
		this.endTime = input.read(this.endTime, 3, true);
		this.note = input.readString(4, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(label, 1);
		_os.write(startTime, 2);
		_os.write(endTime, 3);
		if (note != null) {
			_os.write(note, 4);
		}
	}

}
