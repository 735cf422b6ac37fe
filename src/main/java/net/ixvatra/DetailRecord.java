/*
 * Describes one record with identifiers, timestamps, counters, cover, status, tags and a nested
 * ConfigData, and encodes it under JCE tags 0 to 10; ResultPage decodes lists of it. Every tag is
 * optional on decode, so a stream with none of them still decodes without error.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailRecord extends JceStruct {

	public String recordId = "";
	public String title = "";
	public long createTime = 0L;
	public long updateTime = 0L;
	public String description = "";
	public long viewCount = 0L;
	public long likeCount = 0L;
	public String coverUrl = "";
	public int status = 0;
	public String tags = "";
	public ConfigData config = null;

	public DetailRecord() {
	}

	public DetailRecord(String recordId, String title, long createTime, long updateTime, String description, long viewCount, long likeCount,
			String coverUrl, int status, String tags, ConfigData config) {
		this.recordId = recordId;
		this.title = title;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.description = description;
		this.viewCount = viewCount;
		this.likeCount = likeCount;
		this.coverUrl = coverUrl;
		this.status = status;
		this.tags = tags;
		this.config = config;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// Tags start at 0 here rather than 1, so a peer must put recordId at tag 0 for it to be
		// found.
		this.recordId = input.readString(0, false);
		this.title = input.readString(1, false);
		// Optional numbers pass their current value as the default, so an absent tag keeps it: 0
		// on a fresh object, or the earlier value on a reused one.
		this.createTime = input.read(this.createTime, 2, false);
		this.updateTime = input.read(this.updateTime, 3, false);
		this.description = input.readString(4, false);
		this.viewCount = input.read(this.viewCount, 5, false);
		this.likeCount = input.read(this.likeCount, 6, false);
		this.coverUrl = input.readString(7, false);
		this.status = input.read(this.status, 8, false);
		this.tags = input.readString(9, false);
		// The ConfigData template is made once, on the first decode, and is shared by all
		// DetailRecord objects.
		if (cache_config == null) {
			cache_config = new ConfigData();
		}
		this.config = (ConfigData) input.read(cache_config, 10, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		// Strings and config are written only when non-null, while the numeric fields are always
		// written, even when 0.
		if (recordId != null) {
			_os.write(recordId, 0);
		}
		if (title != null) {
			_os.write(title, 1);
		}
		_os.write(createTime, 2);
		_os.write(updateTime, 3);
		if (description != null) {
			_os.write(description, 4);
		}
		_os.write(viewCount, 5);
		_os.write(likeCount, 6);
		if (coverUrl != null) {
			_os.write(coverUrl, 7);
		}
		_os.write(status, 8);
		if (tags != null) {
			_os.write(tags, 9);
		}
		if (config != null) {
			_os.write(config, 10);
		}
	}

	static int cache_status;
	static ConfigData cache_config;
}
