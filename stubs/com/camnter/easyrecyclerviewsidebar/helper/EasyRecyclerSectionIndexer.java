// Small stand-in for EasyRecyclerViewSidebar (com.camnter.easyrecyclerviewsidebar): maps list positions to sidebar sections.
package com.camnter.easyrecyclerviewsidebar.helper;

import com.camnter.easyrecyclerviewsidebar.sections.EasySection;

import java.util.List;

public interface EasyRecyclerSectionIndexer<T extends EasySection> {

    List<T> getSections();

    int getPositionForSection(int sectionIndex);

    int getSectionForPosition(int position);
}
