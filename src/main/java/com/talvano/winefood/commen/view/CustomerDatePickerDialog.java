/*
 * Wraps an Android DatePickerDialog that reports the picked date as a year-month-day string with
 * hyphens and a zero-padded month and day. The constructor opens the picker on today and caps it
 * at the current time; setMaxDate and setMinDate can change the bounds later. Either show overload
 * parses a ten-character preset date, moves the picker there, then opens the dialog. On confirm,
 * onDateSet passes the string to any listener and writes it into the TextView from the last show
 * call.
 */
package com.talvano.winefood.commen.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Calendar;

/**
 * <p>
 * 自定义时间选择器
 * </p>
 */
public class CustomerDatePickerDialog implements DatePickerDialog.OnDateSetListener {

	public Context context = null;
	/**
	 * Set by show(TextView) and filled in by onDateSet; the String overload leaves it unchanged.
	 */
	public TextView targetView = null;
	public DatePickerDialog datePickerDialog = null;

	public CustomerDatePickerDialog(Context context) {
		super();

		this.context = context;

		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		datePickerDialog = new DatePickerDialog(context, this, year, month,
				day);
		// A zero bound means now, so dates after the current moment can't be picked.
		setMaxDate(0); // 设置日期选择器日期上限为当前时间
	}

	/**
	 * <p>
	 * 设置日期选择器日期上限,默认为当前日的时间 0 默认
	 * </p>
	 */
	@SuppressLint("NewApi") public void setMaxDate(long maxDate) {

		if (datePickerDialog != null) {

			// Zero marks the default and is replaced by the current time in milliseconds.
			if (maxDate == 0) {

				maxDate = System.currentTimeMillis();
			}

			datePickerDialog.getDatePicker().setMaxDate(maxDate);
		}

	}

	/**
	 * <p>
	 * 设置日期选择器日期下限,默认为当前日的时间 0 默认
	 * </p>
	 */
	@SuppressLint("NewApi") public void setMinDate(long minDate) {

		if (datePickerDialog != null) {

			if (minDate == 0) {

				minDate = System.currentTimeMillis();
			}

			datePickerDialog.getDatePicker().setMinDate(minDate);
		}

	}

	/**
	 * <p>
	 * 确认按钮监听器
	 * </p>
	 */
	public interface OnSelectTimeListener {

		void onSelect(String date);
	}

	public void show(TextView targetView) {

		this.targetView = targetView;

		// 处理默认时间
		if (this.targetView != null) {

			String defaultTime = this.targetView.getText().toString().trim();
			// Only ten-character text is parsed, taking characters 0-3, 5-6 and 8-9 as year, month
			// and day; separators are not checked, and non-digit parts make Integer.valueOf throw
			// NumberFormatException.
			if (defaultTime.length() == 10) {

				String yearStr = defaultTime.substring(0, 4);
				String monthStr = defaultTime.substring(5, 7);
				String dayStr = defaultTime.substring(8);

				int year = Integer.valueOf(yearStr);
				// Picker months count from zero, so text month 07 becomes 6.
				int month = Integer.valueOf(monthStr) - 1;
				int day = Integer.valueOf(dayStr);

				// 更新日期选择器的日期
				if (datePickerDialog == null) {

					datePickerDialog = new DatePickerDialog(context, this,
							year, month, day);

				} else {

					datePickerDialog.getDatePicker()
							.updateDate(year, month, day);
				}
			}
		}

		datePickerDialog.show();
	}

	public void show(@NonNull String defaultTime) {

		if (defaultTime.trim().length() == 10) {

			defaultTime = defaultTime.trim();
			String yearStr = defaultTime.substring(0, 4);
			String monthStr = defaultTime.substring(5, 7);
			String dayStr = defaultTime.substring(8);

			int year = Integer.valueOf(yearStr);
			int month = Integer.valueOf(monthStr) - 1;
			int day = Integer.valueOf(dayStr);

			// 更新日期选择器的日期
			if (datePickerDialog == null) {

				datePickerDialog = new DatePickerDialog(context, this, year, month, day);

			} else {

				datePickerDialog.getDatePicker().updateDate(year, month, day);
			}
		}

		datePickerDialog.show();
	}

	private OnSelectTimeListener mListener = null;

	/**
	 * <p>
	 * 设置确认按钮监听器{@link OnSelectTimeListener}
	 * </p>
	 */
	public void setListener(OnSelectTimeListener listener) {

		mListener = listener;
	}

	@Override public void onDateSet(DatePicker dp, int year, int monthOfYear,
			int dayOfMonth) {

		// monthOfYear is zero-based, so 6 becomes "07"; %02d pads day 5 to "05".
		String time = year + "-"
				+ String.format("%02d", (monthOfYear + 1))
				+ "-"
				+ String.format("%02d", dayOfMonth);

		// 确认按钮监听器
		if (mListener != null) {

			mListener.onSelect(time);
		}

		// 自动设置给调用者
		if (targetView != null) {

			targetView.setText(time);
		}
	}
}
