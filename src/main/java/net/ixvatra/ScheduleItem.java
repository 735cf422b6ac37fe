/*
 * Pairs a TimeRange with a title, interval, priority and deadline, encoded as JCE tags 1 to 5;
 * every tag is required on decode and every field is written without a null check.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ScheduleItem extends JceStruct {

	public TimeRange range = null;
	public String title = "";
	public long interval = 0L;
	public long priority = 0L;
	public long deadline = 0L;

	public ScheduleItem() {
	}

	public ScheduleItem(TimeRange range, String title, long interval, long priority, long deadline) {
		this.range = range;
		this.title = title;
		this.interval = interval;
		this.priority = priority;
		this.deadline = deadline;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// The TimeRange template is created on the first decode and shared by all ScheduleItem
		// objects to give tag 1 its type.
		if (cache_range == null) {
			cache_range = new TimeRange();
		}
		// TimeRange requires its own label and both times, so a range missing any of them also
		// fails this decode.
		this.range = (TimeRange) input.read(cache_range, 1, true);
		this.title = input.readString(2, true);
		this.interval = input.read(this.interval, 3, true);
		this.priority = input.read(this.priority, 4, true);
		this.deadline = input.read(this.deadline, 5, true);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		_os.write(range, 1);
		_os.write(title, 2);
		_os.write(interval, 3);
		_os.write(priority, 4);
		_os.write(deadline, 5);
	}

	static TimeRange cache_range;
}
