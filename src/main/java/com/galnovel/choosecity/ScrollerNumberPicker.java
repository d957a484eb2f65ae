package com.galnovel.choosecity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.galnovel.bean.Privonce;

import java.util.List;

/**
 * Picker of the names of a list of Privonce; tells its listener which item the user picked.
 */
public class ScrollerNumberPicker extends NumberPicker {

	private String[] names = new String[0];

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	public void setData(List<Privonce> list) {
		names = new String[list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = list.get(i).Name;
		}
		// The old names must go before the range changes, or NumberPicker finds too few of them.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(names.length - 1);
		setDisplayedValues(names);
	}

	public void setDefault(int index) {
		setValue(index);
	}

	public void setOnSelectListener(final OnSelectListener listener) {
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				listener.endSelect(newVal, names[newVal]);
			}
		});
	}

	public interface OnSelectListener {
		void selecting(int id, String text);

		void endSelect(int id, String text);
	}
}
