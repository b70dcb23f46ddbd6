package com.peldezo.chart.AAChartCreator;

/**
 * One data series of a chart: its name, line width and values (numbers, one per category).
 */
public class AASeriesElement {

    String mName;
    Float mLineWidth;
    Object[] mData = new Object[0];

    public AASeriesElement name(String name) {
        mName = name;
        return this;
    }

    public AASeriesElement lineWidth(Float lineWidth) {
        mLineWidth = lineWidth;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        mData = data == null ? new Object[0] : data;
        return this;
    }
}
