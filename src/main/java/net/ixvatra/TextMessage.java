/*
 * Carries one optional text string at JCE tag 1; when the text is null, writeTo writes nothing.
 */
package net.ixvatra;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TextMessage extends JceStruct {

	public String text = "";

	public TextMessage() {
	}

	public TextMessage(String text) {
		this.text = text;
	}

	@Override
	public final void readFrom(JceInputStream input) {
		// The field is always reassigned from readString, so an absent tag does not keep the
		// field's initial value.
		this.text = input.readString(1, false);
	}

	@Override
	public final void writeTo(JceOutputStream _os) {
		if (text != null) {
			_os.write(text, 1);
		}
	}

}
