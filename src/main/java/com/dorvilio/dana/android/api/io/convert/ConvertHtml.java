/*
 * Renders a test Result as a standalone HTML report string using the Html builder. toString first
 * writes a system table and a screening table from the two row builders, then a configuration
 * table, then one section per recorded test with its configuration, two statistics tables, timing,
 * parameters, optional survey flags and trials. A single-test config is wrapped into one-element
 * lists, so battery and single-test results go through the same per-test loop. Section tables are
 * built in a scratch Html, taken out with buildAndReset and pasted into the main builder; two
 * header builders, styles and the toggle function, go to buildDocument at the end to form the
 * head.
 */
package com.dorvilio.dana.android.api.io.convert;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.Dana;
import com.dorvilio.dana.android.api.io.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConvertHtml
{
	/*
	 * Returns a float as a String, with negative numbers converted to positive numbers.
	 */
	public static String floatToAbsString(double number)
	{
		String formattedNumber;
		// The value is narrowed to float first, so the text uses float precision; for example -1.5
		// gives "-1.5", which becomes "1.5" once every minus sign is removed.
		String numberString = Float.toString((float) number);
		formattedNumber = !TextUtils.isEmpty(numberString) ?
		                    (numberString).replace("-", "") : "0";
		return formattedNumber;
	}

	/**
	 * Builds the [Name, Value] rows describing the system.
	 */
	private static List buildSystemInfo(final Result result)
	{
		final List rows = new ArrayList();

		// The first row is the header; the stylesheet's tr:first-child rule makes it bold and
		// coloured.
		rows.add(new String[]{
				"Name", "Value"
		});
		rows.add(new String[]{
				"Dana Version", result.danaVersion
		});
		rows.add(new String[]{
				"Device Name", result.deviceName
		});
		rows.add(new String[]{
				"Device OS Version", "Android " + result.OsVersion
		});
		// The Subject Guid row is left out when no subject is set, so the table has four or five
		// rows.
		if (null != result.subjectGuid)
		{
			rows.add(new String[]{
					"Subject Guid", result.subjectGuid
					});
		}

		return rows;
	}

	/**
	 * Builds the [Name, Value] rows describing the screening.
	 */
	private static List buildScreeningRows(final Result result, final Context context)
	{
		final List rows = new ArrayList();

		rows.add(new String[]{
				"Name", "Value"
		});
		// Shows the date only, because showTime is false; the pattern comes from the app's
		// date_time_format resource.
		rows.add(new String[]{
				"Administered on", Html.formatMillis(result.timeStart, false, context)
		});
		// Shows N/A when either timestamp is 0.
		rows.add(new String[]{
				"Time in Battery", Html.formatElapsedBetween(result.timeEnd, result.timeStart, context)
		});
		// A non-battery config is a single test, so the expected count defaults to 1.
		int nTests = 1;

		if (result.config instanceof Config.Battery)
		{
			nTests = ((Config.Battery) result.config).getTests()
			                                              .size();
		}
		// A zero end time marks an unfinished run; for example 3 results from a 5-test battery
		// give "3 of 5 ABORTED".
		final String completedSuffixs = (result.timeEnd == 0) ? " ABORTED" : "";
		rows.add(new String[]{
				"Tests completed", result.tests.length + " of " + nTests + completedSuffixs
		});
		rows.add(new String[]{
				"Score", String.valueOf(result.score)
		});
		// Shows N/A when no scorer is attached, and otherwise the scorer's name.
		rows.add(new String[]{
				"Scored by",
				(result.scorer == null) ? "N/A" : result.scorer.getName()
		});

		return rows;
	}

	/*
	 * Generates test names for test names string. Adds "(Learn)", "(Recall)", or
	 * "(Recall #)" for CS tests, and "(#)" for all other
	 * repeated test names.
	 */
	public static List buildTestNames(Config.Battery battery)
	{
		// For each type this holds the number of occurrences minus one: the first test of a type
		// stores 0 and each repeat adds 1.
		Map typeCount = new HashMap();
		Map typeIndex = new HashMap();
		List testNames = new ArrayList();
		Dana type;
		int iteration;
		int n;

		/* First, get counts of the different types of tests */
		Iterator iter = battery.getTests()
		                       .iterator();
		while (iter.hasNext())
		{
			Config.Test test = (Config.Test) iter.next();
			n = 0;
			type = test.getType();
			if (typeCount.containsKey(test.getType()))
			{
				n = (Integer) typeCount.get(test.getType()) + 1;
			}
			typeCount.put(type, n);
		}
		/* Set up array of type indices for the different types of tests */
		Set keys = typeCount.keySet();
		// Only types seen more than once, with a stored count above 0, get a running index
		// starting at 0; a type seen once never gets a numeric suffix.
		iter = keys.iterator();
		while (iter.hasNext())
		{
			type = (Dana) iter.next();
			n = (Integer) typeCount.get(type);
			if (n > 0)
			{
				typeIndex.put(type, 0);
			}
		}
		/* Assign the appropriate names */
		iter = battery.getTests()
		              .iterator();
		while (iter.hasNext())
		{
			Config.Test test = (Config.Test) iter.next();
			String name = test.getName();
			switch (test.getType())
			{
				// CS tests are named by iteration, not position: 0 gives " (Learn)", 1 gives "
				// (Recall)" and, for example, 2 gives " (Recall 2)", whether or not the type
				// repeats.
				case CS:
					iteration = test.getParameters().getIteration();
					switch (iteration)
					{
						case 0:
							name += " (Learn)";
							break;
						case 1:
							name += " (Recall)";
							break;
						default:
							name += " (Recall " + iteration + ")";
							break;
					}
					break;
				default:
					// Repeated types are numbered in battery order: two tests of one non-CS type
					// named X become "X (1)" and "X (2)", while a lone test keeps its plain name.
					if (typeIndex.containsKey(test.getType()))
					{
						n = (Integer) typeIndex.get(test.getType()) + 1;
						name += " (" + n + ")";
						typeIndex.put(test.getType(), n);
					}
					break;
			}
			// Adds one name per test, in the same order as battery.getTests(), so toString can
			// index both lists by the same position.
			testNames.add(name);
		}
		return testNames;
	}

	/**
	 * Rounds to one decimal by scaling to tenths of a percent; for example 1 of 3 gives
	 * round(333.33)=333, then 33.3 and "33.3%".
	 */
	private static String percentOf(int numerator, int denominator)
	{
		float value = Math.round(numerator * 1000f / denominator) / 10f;
		return Float.isNaN(value) ? "" + value : value + "%";
	}

	/**
	 * Builds the full report; a null result gives a page with only a Screening heading and "No
	 * Results", and otherwise the page has one section per entry in result.tests.
	 */
	@Keep
	public static String toString(final Result result, final Context context)
	{
		final Html html = new Html();

		/* CSS STYLES AND JAVASCRIPT */
		final Html css = new Html("style type='text/css'");
		// css is opened as a style element, so its end tag waits on its stack until buildDocument
		// calls buildAndReset; the CSS rules added at the end land inside that same element.
		css.append2("<link href='css/dana.css' type='text/css' rel='stylesheet'>");

		final Html javascript = new Html("style type='text/javascript'");
		// toggle flips an element's display between block and none.
		javascript.append2(
				"function toggle(id) {var element = document.getElementById(id);if(element.style.display == 'block') {element.style.display = 'none';} else {element.style.display='block';}}");

		/* BEGIN BODY CONTENT */
		if (result == null)
		{
			html.reset()
			        .heading2("Screening:")
			        .append2("No Results");
		}
		else
		{
			int testCount;
			// Battery configs hold several tests; any other config is cast to a single Config.Test
			// below.
			boolean isTable = result.config instanceof Config.Battery;

			// reset clears anything written before, so the report starts with the config name as
			// the top heading.
			html.reset()
			        .heading1(result.config.getName());
			// Striping stays on for every later table in this builder, because closeTable and
			// reset only clear the width and height flags.
			html.heading3("System")
			        .openPlainTable()
			        .setStriped(true);
			html.appendRows(buildSystemInfo(result));
			html.closeTable();
			html.heading3("Screening")
			        .openPlainTable();
			html.appendRows(buildScreeningRows(result, context));
			html.closeTable();

			// kfc2 and utf are parallel lists of test configs and display names, read at the same
			// position as result.tests.
			List<Config.Test> kfc2 = new ArrayList<>();
			List utf = new ArrayList();

			html.heading3("Battery Configuration");
			html.openPlainTable();
			if (isTable)
			{ // batteryMode
				// The loop bound comes from the recorded results; kfc2 and utf must hold at least
				// this many entries.
				testCount = result.tests.length;
				Config.Battery battery = (Config.Battery) result.config;
				kfc2 = battery.getTests();
				utf = buildTestNames(battery);
				html.appendRows(battery.getPrettyParameters())
				        .closeTable();
			}
			else
			{
				// In single-test mode the config itself is the only entry, and its battery-level
				// rows come from wrapping it with the saved batteryParameters.
				Config.Test wrapMe = (Config.Test) result.config;
				kfc2.add(wrapMe);
				utf.add(wrapMe.getName());
				List battRows = wrapMe.getBatteryWrap(result.batteryParameters)
				                      .getPrettyParameters();
				html.appendRows(battRows);
				testCount = 1;
			}
			html.closeTable();

			/* TABLE OF TEST INFO */
			Html tmpHtml = new Html();
			// This scratch builder holds each section table; buildAndReset empties it but keeps
			// striping on, so every table it produces is striped and starts with an odd row.
			tmpHtml.setStriped(true);

			for (int t = 0; t < testCount; t++)
			{
				Result.Test test = result.tests[t];
				Config.Test testConfig = (Config.Test) kfc2.get(t);
				String testName = (String) utf.get(t);
				Result.Test.Statistic statistics = test.computeStatistic();

				html.heading2(testName);

				/* TEST CONFIGURATION */
				html.heading3("Configuration");
				// A TableSettings with a width value turns on rowspan merging in Html.appendRow
				// for this table only, since closeTable clears the flag again.
				tmpHtml.openTableSettings(new Html.TableSettings(0, null));
				tmpHtml.appendRows(testConfig.getPrettyParameters());
				html.append2(tmpHtml.closeTable()
				                    .buildAndReset());

				/* STATISTICS */
				html.heading3("Statistics");

				// The statistics bin needs entries for CORRECT, LAPSED and FAST, because a missing
				// key would fail when the null is unboxed to int.
				int correctResponses = (Integer) statistics.bin.get(Result.ResponseType.CORRECT);
				// hits counts every trial not binned as correct; for example 20 trials with 15
				// correct give 5, shown as 75.0% and 25.0%.
				int hits = test.numTrials - correctResponses;

				tmpHtml.openPlainTable();
				String[][] table = new String[][]{
						{ // row 1
								"Overall",
								"Total Trials",
								"Correct",
								"Incorrect"
						},
						{
								"# of Trials", // row 2
								"" + test.numTrials,
								correctResponses + "",
								hits + ""
						},
						{
								"% of Trials", // row 3
								"100%",
								percentOf(correctResponses, test.numTrials),
								percentOf(hits, test.numTrials)
						},
				};
				tmpHtml.appendRowArray(table);
				tmpHtml.closeTable();
				html.append2(tmpHtml.buildAndReset());

				tmpHtml.openPlainTable();

				// Breakdown of the incorrect responses
				int tempLapsed = (Integer) statistics.bin.get(Result.ResponseType.LAPSED);
				int fast = (Integer) statistics.bin.get(Result.ResponseType.FAST);
				// This is what remains after lapsed and fast; for example hits 5, lapsed 2 and
				// fast 1 give 2, and these percentages are of hits, here 40.0%, 40.0% and 20.0%.
				int incorrect = hits - (tempLapsed + fast);

				table = new String[][]{
						{ // row 1
								"Of Incorrect",
								"Incorrect",
								"Lapsed",
								"Fast",
						},
						{
								"# of Trials", // row 2
								incorrect + "",
								tempLapsed + "",
								fast + ""
						},
						{
								"% of Trials", // row 3
								percentOf(incorrect, hits),
								percentOf(tempLapsed, hits),
								percentOf(fast, hits)
						},
				};
				tmpHtml.appendRowArray(table);
				tmpHtml.closeTable();
				html.append2(tmpHtml.buildAndReset());

				// Surveys report the time spent in trials as the time in test
				tmpHtml.openPlainTable();
				if (test.danaTest.getStyle(Dana.TestStyle.Survey))
				{
					// timeInTest is divided by 1000 and labelled in seconds; for example 4500
					// prints as "4.5 seconds".
					tmpHtml.appendRowArray(new String[][]{
							{
									"Time in Test",
									String.valueOf(statistics.timeInTest /
									               1000f) + " " +
									"seconds"
							},
							{
									"Time Spent in Trials",
									statistics.timeInTest /
									1000f + " seconds"
							},
							{
									"Mean Throughput", "" +
									test.throughput
							},
							{
									"Responses per Minute",
									"" + statistics.responsesPerMinute
							},
							{
									"Mean Correct Response Time",
									"" + statistics.meanCorrectResponseTime
							},
							{
									"Standard Deviation of Correct Response "
									+ "Times",
									floatToAbsString(statistics.stdDevCorrectResponseTime)
							},
							{
									"Mean Response Time",
									"" + statistics.meanResponseTime
							},
							{
									"Standard Deviation of Response Times",
									floatToAbsString(statistics.stdDevResponseTime)
							},
					}).closeTable();
					html.append2(tmpHtml.buildAndReset());
				}
				else
				{
					// Other tests show the span between the test's own start and end times, while
					// Time Spent in Trials still comes from the statistics.
					String[][] tempStrings = new String[][]{
					{
							"Time in Test",
							Html.formatElapsed(test.timeEnd -
							                   test.timeStart, context)
					},
					{
							"Time Spent in Trials",
							(statistics.timeInTest /
									1000f) + " seconds"
					}, {
							"Mean Throughput",
							"" + test.throughput
					}, {
							"Responses per Minute",
							"" +
							statistics.responsesPerMinute
					}, {
							"Mean Correct Response Time",
							"" + statistics.meanCorrectResponseTime
					}, {
							"Standard Deviation of Correct Response Times",
							floatToAbsString(statistics.stdDevCorrectResponseTime)
					}, {
							"Mean Response Time",
							"" + statistics.meanResponseTime
					}, {
							"Standard Deviation of Response Times",
							floatToAbsString(statistics.stdDevResponseTime)
					}
				};

					tmpHtml.appendRowArray(tempStrings);
					tmpHtml.closeTable();
					html.append2(tmpHtml.buildAndReset());
				}
				/* TEST PARAMETERS */
				html.heading3("Test");
				tmpHtml.openPlainTable();
				tmpHtml.appendRows(test.getPrettyParameters(context));
				html.append2(tmpHtml.closeTable()
				                    .buildAndReset());

				// Only survey results add a Flags section; the div is opened on the main builder
				// and closed by the closeTag after the flags table is pasted in.
				if (test instanceof Result.Survey)
				{ // Question flags
					html.heading3("Flags");
					html.openTag("div id='test'");
					tmpHtml.openTableWithAttrs("id='flags'");

					Result.Survey surveyTest = (Result.Survey) test;
					List flagList = surveyTest.getPrettyFlags();
					tmpHtml.appendRows(flagList);
					html.append2(tmpHtml.closeTable()
					                    .buildAndReset())
					        .closeTag();
				}

				/* TRIALS */
				html.heading3("Trials");
				tmpHtml.openPlainTable();

				// Trial rows are rendered with the result's shared strings and the context.
				List t2s = test.getPrettyTrials(result.strings, context);
				tmpHtml.appendRows(t2s);
				html.append2(tmpHtml.closeTable()
				                    .buildAndReset());
			}
		}

		/* CSS rules */
		css.addStyle("h2", "font-weight:bold; ");
		// These rules must be added before buildDocument closes the style element; .odd matches
		// the class that Html.TableSettings.rowClass puts on odd rows.
		css.addStyle("table", "border-collapse:collapse");
		css.addStyle("tr:first-child",
		             "font-weight:bold;background-color:#005696;color:#fff;border-color:#fff;font-size:1.2em;");
		css.addStyle(".odd", "background-color:#dcebf4");
		// The two header builders become the head and the main builder becomes the body.
		return html.buildDocument(new Html[]{
				css, javascript
		});
	}
}
