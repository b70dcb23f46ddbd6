/*
 * aa_drawChartWithChartModel turns the model into one self-contained HTML string through chartHtml
 * and loads it. chartHtml works in a fixed 360 by 220 coordinate space. It first reserves room for
 * the title, subtitle and legend, then computes the y range and x slots that every later element
 * shares, so the axes, markers and lines agree. Static helpers convert values, map them to
 * coordinates and build SVG elements. Text and colours pass through escape before entering the
 * markup, and numbers are formatted with Locale.US.
 */
package com.peldezo.chart.AAChartCreator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A WebView that draws an {@link AAChartModel} as an SVG line chart in a page it builds itself:
 * title and subtitle, y-axis ticks with grid lines, x-axis labels every n-th category, one
 * polyline per series with point markers whose tooltips show the value and its suffix, and an
 * optional legend. Nothing is loaded from the network.
 */
public class AAChartView extends WebView {

    /**
     * The SVG viewBox size in user units; the page scales it to fill the view, so every coordinate
     * below is in this space rather than pixels.
     */
    private static final int WIDTH = 360;
    private static final int HEIGHT = 220;
    /**
     * Left margin reserved for the right-aligned y-axis labels; the plot starts at this x.
     */
    private static final int LEFT = 44;
    private static final int RIGHT = 12;
    /**
     * Font size shared by the axis labels and the legend text.
     */
    private static final int AXIS_TEXT = 11;

    /**
     * Read only when the chart is drawn, so it must be set before aa_drawChartWithChartModel for
     * the page background to follow it.
     */
    private boolean mIsClearBackgroundColor;

    public AAChartView(Context context) {
        super(context);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AAChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A transparent chart background, so the view's parent shows through. */
    public void setIsClearBackgroundColor(boolean isClearBackgroundColor) {
        mIsClearBackgroundColor = isClearBackgroundColor;
        // Turning the flag off restores no view colour; only the next draw changes the page
        // background.
        if (isClearBackgroundColor) {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void aa_drawChartWithChartModel(AAChartModel model) {
        // A null base URL and inline markup; the page references nothing outside itself.
        loadDataWithBaseURL(null, chartHtml(model, mIsClearBackgroundColor), "text/html", "utf-8", null);
    }

    /**
     * Builds the page from the top down. The title and subtitle push the plot's top down and the
     * legend pulls its bottom up, and only then are the axes and series placed, because every y
     * position depends on top and bottom. With no title, subtitle or legend, the plot spans y 8 to
     * 200 and x 44 to 348.
     */
    static String chartHtml(AAChartModel model, boolean clearBackground) {
        StringBuilder svg = new StringBuilder();
        int top = 8;
        if (!isEmpty(model.mTitle)) {
            // The title takes 18 units, with its baseline 4 above the new top: top becomes 26 and
            // the baseline sits at 22.
            top += 18;
            svg.append(text(WIDTH / 2f, top - 4, 15, "middle", "#333333", model.mTitle));
        }
        if (!isEmpty(model.mSubtitle)) {
            top += 15;
            svg.append(text(WIDTH / 2f, top - 4, 12, "middle", "#666666", model.mSubtitle));
        }
        // The legend appears only if it is enabled and at least one series has a name, so a chart
        // of unnamed series keeps the space.
        boolean legend = Boolean.TRUE.equals(model.mLegendEnabled) && hasNamedSeries(model);
        // 20 units stay below the plot for the x labels, plus 18 for a legend row: bottom is 200
        // without a legend and 182 with one.
        int bottom = HEIGHT - 20 - (legend ? 18 : 0);
        // 360 - 44 - 12 = 304 units of plot width.
        float plotWidth = WIDTH - LEFT - RIGHT;

        double[] range = yRange(model);
        double min = range[0];
        double max = range[1];

        // y axis: ticks, labels and grid lines
        for (double tick : yTicks(model, min, max)) {
            float y = yOf(tick, min, max, top, bottom);
            // Labels are right-aligned 4 units left of the axis and moved down 4 so they sit
            // roughly centred on their tick.
            svg.append(text(LEFT - 4, y + 4, AXIS_TEXT, "end", "#666666", number(tick)));
            if (value(model.mYAxisGridLineWidth) > 0) {
                svg.append(line(LEFT, y, WIDTH - RIGHT, y, "#e6e6e6", value(model.mYAxisGridLineWidth)));
            }
        }
        if (value(model.mYAxisLineWidth) > 0) {
            svg.append(line(LEFT, top, LEFT, bottom, "#cccccc", value(model.mYAxisLineWidth)));
        }
        // The x baseline is always drawn at width 1, whatever the line width settings.
        svg.append(line(LEFT, bottom, WIDTH - RIGHT, bottom, "#cccccc", 1f));

        // x axis: every n-th category gets a label (and a grid line if asked)
        int count = categoryCount(model);
        // A null value or one below 1 falls back to labelling every category. With interval 2 and
        // five categories, indexes 0, 2 and 4 get labels.
        int interval = model.mXAxisTickInterval == null || model.mXAxisTickInterval < 1 ? 1 : model.mXAxisTickInterval;
        for (int i = 0; i < model.mCategories.length; i += interval) {
            // Uses the shared slot count rather than the label count, so labels line up with
            // points even when a series is longer than the category list.
            float x = xOf(i, count, plotWidth);
            svg.append(text(x, bottom + 14, AXIS_TEXT, "middle", "#666666", model.mCategories[i]));
            if (value(model.mXAxisGridLineWidth) > 0) {
                svg.append(line(x, top, x, bottom, "#e6e6e6", value(model.mXAxisGridLineWidth)));
            }
        }

        // series
        float radius = value(model.mMarkerRadius);
        // Hollow markers are filled white and keep the series colour only on their outline.
        boolean hollow = "hollow".equalsIgnoreCase(model.mMarkerSymbolStyle);
        float legendX = LEFT;
        for (int s = 0; s < model.mSeries.length; s++) {
            AASeriesElement series = model.mSeries[s];
            String color = color(model, s);
            StringBuilder points = new StringBuilder();
            StringBuilder markers = new StringBuilder();
            for (int i = 0; i < series.mData.length; i++) {
                Double v = toDouble(series.mData[i]);
                // Missing or non-numeric values get no point and no marker; the polyline joins the
                // neighbouring points across the gap.
                if (v == null) continue;
                float x = xOf(i, count, plotWidth);
                float y = yOf(v, min, max, top, bottom);
                points.append(fmt(x)).append(',').append(fmt(y)).append(' ');
                // Points past the last category are named by their 1-based position.
                String category = i < model.mCategories.length ? model.mCategories[i] : String.valueOf(i + 1);
                String tip = (isEmpty(series.mName) ? "" : series.mName + " ") + category + ": "
                        + number(v) + (model.mTooltipValueSuffix == null ? "" : model.mTooltipValueSuffix);
                // The radius has a floor of 0.5, so a null or zero marker radius still draws a dot
                // that carries the tooltip.
                markers.append("<circle cx=\"").append(fmt(x)).append("\" cy=\"").append(fmt(y))
                        .append("\" r=\"").append(fmt(Math.max(radius, 0.5f))).append("\" fill=\"")
                        .append(hollow ? "#ffffff" : color).append("\" stroke=\"").append(color)
                        .append("\"><title>").append(escape(tip)).append("</title></circle>");
            }
            // Series without a line width are drawn 2 units wide.
            float width = series.mLineWidth == null ? 2f : series.mLineWidth;
            svg.append("<polyline fill=\"none\" stroke=\"").append(color).append("\" stroke-width=\"")
                    .append(fmt(width)).append("\" points=\"").append(points.toString().trim()).append("\"/>");
            svg.append(markers);
            if (legend && !isEmpty(series.mName)) {
                // The legend row's baseline is at y 212, and each swatch's top is 9 above it.
                float y = HEIGHT - 8;
                svg.append("<rect x=\"").append(fmt(legendX)).append("\" y=\"").append(fmt(y - 9))
                        .append("\" width=\"10\" height=\"10\" fill=\"").append(color).append("\"/>");
                svg.append(text(legendX + 14, y, AXIS_TEXT, "start", "#333333", series.mName));
                // Advances by an estimate of the entry's width, 24 for the swatch and gap plus 7
                // per character: "Sales" moves the next entry 59 units right.
                legendX += 24 + 7 * series.mName.length();
            }
        }

        String background = clearBackground ? "transparent" : "#ffffff";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>html,body{margin:0;padding:0;height:100%;background:" + background + ";}"
                + "svg{display:block;width:100%;height:100%;font-family:sans-serif;}</style></head><body>"
                + "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 " + WIDTH + " " + HEIGHT + "\">"
                + svg + "</svg></body></html>";
    }

    /** The y range: from the tick positions when given, else from the data (0 included). */
    private static double[] yRange(AAChartModel model) {
        // Sentinels, so the first value sets both ends.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        List<Double> ticks = toDoubles(model.mYAxisTickPositions);
        // Tick positions and data values both count, so data outside the given ticks still widens
        // the range.
        List<Double> values = new ArrayList<>(ticks);
        if (ticks.isEmpty()) {
            // Without tick positions, 0 is always inside the range, so all-positive data puts 0 at
            // the bottom of the axis.
            values.add(0d);
            for (AASeriesElement series : model.mSeries) {
                values.addAll(toDoubles(series.mData));
            }
        } else {
            for (AASeriesElement series : model.mSeries) {
                values.addAll(toDoubles(series.mData));
            }
        }
        for (double v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        // Reached only when there are no values at all; the range falls back to 0..1.
        if (min > max) {
            min = 0;
            max = 1;
        }
        // A flat range becomes one unit tall, e.g. every value 5 gives 5..6, so yOf never divides
        // by zero.
        if (min == max) {
            max = min + 1;
        }
        return new double[]{min, max};
    }

    private static List<Double> yTicks(AAChartModel model, double min, double max) {
        List<Double> ticks = toDoubles(model.mYAxisTickPositions);
        if (!ticks.isEmpty()) return ticks;
        // Otherwise there are five evenly spaced ticks: for 0..100 they are 0, 25, 50, 75 and 100.
        for (int i = 0; i <= 4; i++) {
            ticks.add(min + (max - min) * i / 4);
        }
        return ticks;
    }

    private static int categoryCount(AAChartModel model) {
        // The larger of the category count and the longest series, so every value gets an x slot.
        int count = model.mCategories.length;
        for (AASeriesElement series : model.mSeries) {
            count = Math.max(count, series.mData.length);
        }
        return count;
    }

    private static float xOf(int index, int count, float plotWidth) {
        // A single slot, or none, is centred at 44 + 304 / 2 = 196.
        if (count <= 1) return LEFT + plotWidth / 2;
        // The first slot is on the left edge and the last on the right edge: with five slots,
        // index 1 lands at 44 + 304 * 1 / 4 = 120.
        return LEFT + plotWidth * index / (count - 1);
    }

    private static float yOf(double value, double min, double max, int top, int bottom) {
        // Linear map with y growing downward: for min 0, max 100, top 8 and bottom 200, the value
        // 25 lands at 200 - 0.25 * 192 = 152.
        return (float) (bottom - (value - min) / (max - min) * (bottom - top));
    }

    private static boolean hasNamedSeries(AAChartModel model) {
        for (AASeriesElement series : model.mSeries) {
            if (!isEmpty(series.mName)) return true;
        }
        return false;
    }

    private static String color(AAChartModel model, int index) {
        // With no theme, every series uses the model's first default colour.
        if (model.mColorsTheme == null || model.mColorsTheme.length == 0) return "#1e90ff";
        // Series cycle through the theme, so with five colours the sixth series reuses the first.
        // Each entry is escaped because it goes into an attribute.
        return escape(String.valueOf(model.mColorsTheme[index % model.mColorsTheme.length]));
    }

    private static List<Double> toDoubles(Object[] values) {
        List<Double> out = new ArrayList<>();
        if (values == null) return out;
        for (Object o : values) {
            Double d = toDouble(o);
            if (d != null) out.add(d);
        }
        return out;
    }

    private static Double toDouble(Object o) {
        // Any Number subclass widens to double.
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof String) {
            try {
                // Numeric strings are accepted after trimming; anything else, null included,
                // yields null, and callers skip it.
                return Double.parseDouble(((String) o).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static float value(Float f) {
        // A null width or radius counts as 0, which hides the matching grid or axis line.
        return f == null ? 0f : f;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String line(float x1, float y1, float x2, float y2, String color, float width) {
        return "<line x1=\"" + fmt(x1) + "\" y1=\"" + fmt(y1) + "\" x2=\"" + fmt(x2) + "\" y2=\"" + fmt(y2)
                + "\" stroke=\"" + color + "\" stroke-width=\"" + fmt(width) + "\"/>";
    }

    private static String text(float x, float y, int size, String anchor, String color, String content) {
        return "<text x=\"" + fmt(x) + "\" y=\"" + fmt(y) + "\" font-size=\"" + size + "\" text-anchor=\""
                + anchor + "\" fill=\"" + color + "\">" + escape(content) + "</text>";
    }

    /** 12 → "12", 12.5 → "12.5", 12.345 → "12.35". */
    private static String number(double v) {
        // Whole values print without a decimal point; the 1e15 bound keeps them within the range
        // where the long cast prints them unchanged.
        if (v == Math.rint(v) && Math.abs(v) < 1e15) return String.valueOf((long) v);
        // Locale.US keeps a dot as the separator whatever the device locale; trailing zeros and
        // then a bare dot are stripped, so 12.30 becomes "12.3".
        String s = String.format(Locale.US, "%.2f", v);
        return s.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    private static String fmt(float v) {
        // One decimal with a dot, which SVG attribute values need regardless of the device locale.
        return String.format(Locale.US, "%.1f", v);
    }

    private static String escape(String s) {
        // The ampersand is replaced first, so the entities added afterwards are not escaped a
        // second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
