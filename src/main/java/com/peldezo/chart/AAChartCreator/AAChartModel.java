package com.peldezo.chart.AAChartCreator;

/**
 * What a chart shows and how: type, titles, colours, markers, axes and series. Every setter
 * returns the model, so it is built in one chain.
 */
public class AAChartModel {

    String mChartType = "line";
    String mTitle = "";
    String mSubtitle = "";
    Object[] mColorsTheme = {"#1e90ff", "#ef476f", "#ffd066", "#04d69f", "#25547c"};
    Float mMarkerRadius = 4f;
    String mMarkerSymbolStyle = "normal";
    Boolean mLegendEnabled = true;
    String mTooltipValueSuffix = "";
    String[] mCategories = new String[0];
    Float mYAxisLineWidth = 1f;
    Float mXAxisGridLineWidth = 0f;
    Float mYAxisGridLineWidth = 1f;
    Integer mXAxisTickInterval = 1;
    Object[] mYAxisTickPositions;
    AASeriesElement[] mSeries = new AASeriesElement[0];

    public AAChartModel chartType(String chartType) {
        mChartType = chartType;
        return this;
    }

    public AAChartModel title(String title) {
        mTitle = title;
        return this;
    }

    public AAChartModel subtitle(String subtitle) {
        mSubtitle = subtitle;
        return this;
    }

    public AAChartModel colorsTheme(Object[] colorsTheme) {
        mColorsTheme = colorsTheme;
        return this;
    }

    public AAChartModel markerRadius(Float markerRadius) {
        mMarkerRadius = markerRadius;
        return this;
    }

    /** "normal" (filled) or "hollow" markers. */
    public AAChartModel markerSymbolStyle(String markerSymbolStyle) {
        mMarkerSymbolStyle = markerSymbolStyle;
        return this;
    }

    public AAChartModel legendEnabled(Boolean legendEnabled) {
        mLegendEnabled = legendEnabled;
        return this;
    }

    /** Appended to each value in the point tooltips, e.g. a currency sign. */
    public AAChartModel tooltipValueSuffix(String tooltipValueSuffix) {
        mTooltipValueSuffix = tooltipValueSuffix;
        return this;
    }

    /** The x-axis labels, one per value of each series. */
    public AAChartModel categories(String[] categories) {
        mCategories = categories == null ? new String[0] : categories;
        return this;
    }

    public AAChartModel yAxisLineWidth(Float yAxisLineWidth) {
        mYAxisLineWidth = yAxisLineWidth;
        return this;
    }

    public AAChartModel xAxisGridLineWidth(Float xAxisGridLineWidth) {
        mXAxisGridLineWidth = xAxisGridLineWidth;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float yAxisGridLineWidth) {
        mYAxisGridLineWidth = yAxisGridLineWidth;
        return this;
    }

    /** Label every n-th category on the x axis. */
    public AAChartModel xAxisTickInterval(Integer xAxisTickInterval) {
        mXAxisTickInterval = xAxisTickInterval;
        return this;
    }

    /** The y values that get a tick, a label and a grid line; they also fix the y range. */
    public AAChartModel yAxisTickPosition(Object[] yAxisTickPositions) {
        mYAxisTickPositions = yAxisTickPositions;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        mSeries = series == null ? new AASeriesElement[0] : series;
        return this;
    }
}
