/*
 * Builds HTML text step by step in a StringBuilder: openTag appends a start tag and pushes its end
 * tag on a stack, and closeTag, closeTable and flushStack pop those end tags back out in reverse
 * order. Tables are opened as a table and tbody pair, filled row by row, and can be striped with
 * odd and even classes. When a table is opened with TableSettings that carry a width value, a row
 * shorter than the row before it causes rowspan attributes to be inserted into the earlier row's
 * cells. buildAndReset returns the text with all pending end tags closed and clears the builder
 * for reuse.
 */
package com.dorvilio.dana.android.api.io.convert;

import android.content.Context;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.R;
import com.dorvilio.dana.android.api.io.utils.UtilsKt;
import com.dorvilio.dana.common.api.danabase.DANABaseCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Stack;

public class Html
{
	/**
	 * Cell count of the previous row, compared with each new row to detect a span.
	 */
	private int columnCount = 0;

	/**
	 * firstSettingFlag turns on rowspan merging and is taken from TableSettings.hasWidth when a
	 * table is opened.
	 */
	private boolean firstSettingFlag = false, secondSettingFlag = false;

	private int count = 0;

	/**
	 * Number of rows an open span covers, counting the longer row that started it.
	 */
	private int rowSpan = 0;

	private boolean spanOpen;

	/**
	 * How many leading cells of the longer row receive the rowspan attribute when the span closes.
	 */
	private int spanRemaining;

	/* Main buffer to build HTML output */
	private StringBuilder buffer = new StringBuilder();

	/* Table Settings */
	private TableSettings tableSettings = new TableSettings(null, null);

	/* a table of offsets to the cells */
	private List cellOffsets = new ArrayList();

	/**
	 * End tags waiting to be written, with the most recent opening on top.
	 */
	private HtmlStack tagStack = new HtmlStack();

	public Html()
	{
	}

	@Keep
	public static String formatElapsed(final long elapsedMillis, Context context)
	{
		// The elapsed-time unit labels come from the elapsed_time_units string array resource.
		return DANABaseCalendar.getElapsedTime(elapsedMillis,
		                                       UtilsKt.asContext(context).getResources()
		                                                         .getStringArray(R.array.elapsed_time_units));

	}

	@Keep
	public static String formatElapsed(final long elapsedMillis, String[] strings)
	{
		return DANABaseCalendar.getElapsedTime(elapsedMillis,
		                                       strings);

	}

	public Html(String name)
	{
		this();
		openTag(name);
	}

	private String asString(final CharSequence charSequence)
	{
		return String.valueOf(charSequence);
	}

	public static String formatElapsedBetween(final long endTime, final long startTime, Context context)
	{
		// Either time being 0 is treated as unknown and gives N/A.
		final String result = (endTime == 0 || startTime == 0) ? "N/A" :
		                            formatElapsed(endTime - startTime, context);

		return result;
	}

	@Keep
	public static String formatMillis(final long timeMillis, final boolean showTime, Context context)
	{
		final Calendar now = Calendar.getInstance();

		now.setTimeInMillis(timeMillis);

		return DANABaseCalendar.formatDateTime(now, showTime, context.getString(R.string.date_time_format));
	}

	public static String wrapTag(String tag, String str)
	{
		// The end tag uses only the tag name before the first space; for example wrapTag("td
		// class='x'", "y") gives <td class='x'>y</td>.
		int idx = tag.indexOf(' ');
		String end = "</" + ((idx != -1) ? tag.substring(0, idx) : tag) + ">";

		return "<" + tag + ">" + str + end;
	}

	private Html flushStack()
	{
		while (! tagStack.isEmpty())
		{
			buffer.append(tagStack.pop());
		}

		return this;
	}

	private Html openTableWith(final TableSettings tableSettings, final String additionalAttrs)
	{
		firstSettingFlag = tableSettings.hasWidth;
		secondSettingFlag = tableSettings.hasHeight;

		return openTableWithAttrs(additionalAttrs);
	}

	/**
	 * Renders one row, while a null cellText adds no row and only closes an open span. A row
	 * shorter than the one before opens a span and freezes that earlier row's cell offsets; each
	 * later row raises rowSpan, and a longer row or null then inserts rowspan into the first
	 * spanRemaining frozen cells. For example [A,B,C], then [D,E], then null puts rowspan='2' on
	 * A.
	 */
	private Html appendRow(final String[] cellText)
	{
		int cellsToAdd = 0;
		if (null == cellText)
		{
			cellsToAdd = -1;
			columnCount = 0;
		}
		else
		{
			cellsToAdd = columnCount - cellText.length;
			columnCount = cellText.length;
		}
		if (0 != cellsToAdd && firstSettingFlag)
		{
			if (cellsToAdd > 0)
			{
				spanOpen = true;
				spanRemaining = cellsToAdd;
				rowSpan = 1;
			}
			else
			{
				if (spanOpen)
				{
					// Inserts from the highest offset downward, so each insertion leaves the lower
					// offsets still pointing at their cells.
					for (--spanRemaining; spanRemaining >= 0 && spanRemaining < cellOffsets.size();
							spanRemaining--)
					{
						buffer.insert((Integer) cellOffsets.get(spanRemaining),
						              " rowspan='" + String.valueOf(rowSpan) + "'");
					}
				}

				cellOffsets = new ArrayList();
				spanOpen = false;
			}
		}
		if (null != cellText)
		{
			if (! spanOpen)
			{
				cellOffsets = new ArrayList();
			}

			buffer.append("<tr")
				.append(tableSettings.rowClass())
				.append(">");

			{
				for (String text : cellText)
				{
					if (! spanOpen)
					{
						// offset just after "<td", where a rowspan attribute can be inserted
						cellOffsets.add(buffer.length() + "<td".length());
					}

					buffer.append("<td>")
						.append(asString(text))
						.append("</td>");
				}
				buffer.append("</tr>");
				if (spanOpen)
				{
					rowSpan++;
				}
			}
		}

		return this;
	}

	private Html wrapBuffer(final String header, final String footer)
	{
		this.buffer.insert(0, header);
		this.buffer.append(footer);

		return this;

	}

	/**
	 * Resets the Html state-machine back to its virgin state.
	 *
	 * @return the Html instance associated with this object.
	 */
	public Html reset()
	{
		// The striped setting and the row counter are left unchanged, so striping survives a
		// reset.
		buffer = new StringBuilder();
		tagStack.clear();
		tableSettings.clearFlags();
		firstSettingFlag = false;
		spanOpen = false;
		columnCount = 0;

		return this;
	}

	Html heading1(String text)
	{
		this.appendHeading(1, text);

		return this;
	}

	Html heading2(String text)
	{
		this.appendHeading(2, text);

		return this;
	}

	Html heading3(String text)
	{
		this.appendHeading(3, text);

		return this;
	}

	public Html appendHeading(int level, String text)
	{
		/* ie. <h3>heading</h3> */
		buffer.append("<h")
			.append(level)
			.append(">")
			.append(text)
			.append("</h")
			.append(level)
			.append(">");

		return this;
	}

	Html closeTag()
	{
		if (! this.tagStack.isEmpty())
		{
			this.buffer.append(tagStack.pop());
		}
		// Restarts the odd and even numbering for the next table.
		this.tableSettings.rowCounter = 0;

		return this;
	}

	/**
	 * Pops exactly two end tags, so it closes a table correctly only when the last tags opened
	 * were its table and tbody.
	 */
	Html closeTable()
	{
		/* Close tbody and table */
		this.closeTag();
		this.closeTag();
		firstSettingFlag = false;
		spanOpen = false;
		columnCount = 0;
		this.tableSettings.clearFlags();

		return this;
	}

	Html openTag(String tag)
	{
		int idx = tag.indexOf(' ');

		if (idx == -1)
		{
			idx = tag.length();
		}
		// Pushes only the tag name; for example "table width='100%'" pushes "</table>".
		this.tagStack.push("</" + tag.substring(0, idx) + ">");
		buffer.append("<")
			.append(tag)
			.append(">");

		return this;
	}

	Html openPlainTable()
	{
		secondSettingFlag = firstSettingFlag = false;

		return openTableWithAttrs("");
	}

	Html openTableSettings(TableSettings tableSettings)
	{
		return openTableWith(tableSettings, "");
	}

	Html openTableWithAttrs(String attrs)
	{
		// Every table gets full width and a border of 1, followed by any extra attributes.
		openTag("table width='100%' border='1' " + attrs);
		openTag("tbody");
		this.tableSettings.rowCounter = 0;

		return this;
	}

	Html appendRows(List rows)
	{
		// Each batch starts with no open span, and a span still open after the last row is closed
		// by the null row.
		if (firstSettingFlag)
		{
			spanOpen = false;
		}
		for (Object row : rows)
		{
			appendRow((String[]) row);
		}
		if (firstSettingFlag && spanOpen)
		{
			appendRow(null);
		}

		return this;
	}

	Html appendRowArray(String[][] rows)
	{
		if (firstSettingFlag)
		{
			spanOpen = false;
		}
		for (String[] row : rows)
		{
			appendRow(row);
		}
		if (firstSettingFlag && spanOpen)
		{
			appendRow(null);
		}

		return this;
	}

	public Html addStyle(String selector, String docCss)
	{
		this.buffer.append(selector)
			.append(" {")
			.append(docCss)
			.append("} ");

		return this;
	}

	Html setStriped(boolean s)
	{
		this.tableSettings.striped = s;
		this.tableSettings.rowCounter = 0;

		return this;
	}

	/**
	 * Closes every still-open tag before reading the text, then clears the buffer and the stack.
	 */
	String buildAndReset()
	{
		this.flushStack();

		final String buff = this.buffer.toString();

		this.reset();

		return buff;
	}

	public Html append2(String content)
	{
		this.buffer.append(content);

		return this;
	}

	String buildDocument(Html[] headers)
	{
		String styles;
		// Pending end tags in the body are written before the head and wrapper are placed around
		// it.
		flushStack();

		/* Head content built from the header parts */
		{
			StringBuilder csb = new StringBuilder();
			for (Html css : headers)
			{
				// Each header builder is emptied as its text is taken.
				csb.append(css.buildAndReset());
			}
			String headerContent = "<head>" + csb.toString() + "</head>";

			styles = headerContent;
		}

		wrapBuffer("<html>" + styles + "<body>", "</body></html>");

		return this.buildAndReset();
	}

	private class HtmlStack
	{
		Stack items;

		HtmlStack()
		{
			items = new Stack();
		}

		public void clear()
		{
			items.clear();
		}

		public boolean isEmpty()
		{
			return items.empty();
		}

		String pop()
		{
			return (String) items.pop();
		}

		String push(String tag)
		{
			return (String) items.push(tag);
		}
	}

	static class TableSettings
	{
		boolean hasWidth = false;
		boolean hasHeight = false;
		int[] firstValues;
		int[] secondValues;
		boolean striped = false;
		int rowCounter = 0;

		/**
		 * A non-null value sets the matching flag and stores the value in a one-element array.
		 */
		TableSettings(Integer firstValue, Integer secondValue)
		{
			if (null != firstValue)
			{
				this.hasWidth = true;
				this.firstValues = new int[]{firstValue};
			}
			if (null != secondValue)
			{
				this.hasHeight = true;
				this.secondValues = new int[]{secondValue};
			}
		}

		public void clearFlags()
		{
			hasWidth = false;
			hasHeight = false;
		}

		/**
		 * Returns styling for the current row
		 */
		String rowClass()
		{
			if (! striped)
				return "";
			// The counter goes up before the test, so the first row after a table is opened is odd
			// and the second is even.
			switch (++rowCounter % 2)
			{
				case 0:
					return " class='even'";
				case 1:
					return " class='odd'";
				default:
					return "";
			}
		}
	}
}
