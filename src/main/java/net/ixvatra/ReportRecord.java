/*
 * Holds a report's reporter, time, category, detail, attachment and level, encoded as JCE tags 1
 * to 6; every tag is optional on decode.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportRecord extends JceStruct {

	public String reporter = "";
	public long reportTime = 0L;
	public String category = "";
	public String detail = "";
	public String attachment = "";
	public int level = 0;

	public ReportRecord() {
	}

	public ReportRecord(String reporter, long reportTime, String category, String detail, String attachment, int level) {
		this.reporter = reporter;
		this.reportTime = reportTime;
		this.category = category;
		this.detail = detail;
		this.attachment = attachment;
		this.level = level;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		this.reporter = input.readString(1, false);
		// reportTime and level default to their current values when absent, so an empty stream
		// leaves both at 0 on a fresh object.
		this.reportTime = input.read(this.reportTime, 2, false);
		this.category = input.readString(3, false);
		this.detail = input.readString(4, false);
		this.attachment = input.readString(5, false);
		this.level = input.read(this.level, 6, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		// String fields are skipped when null, but reportTime and level are always written, so
		// readers always find tags 2 and 6.
		if (reporter != null) {
			_os.write(reporter, 1);
		}
		_os.write(reportTime, 2);
		if (category != null) {
			_os.write(category, 3);
		}
		if (detail != null) {
			_os.write(detail, 4);
		}
		if (attachment != null) {
			_os.write(attachment, 5);
		}
		_os.write(level, 6);
	}

}
