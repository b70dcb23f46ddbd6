// Small stand-in for EasyRecyclerViewSidebar (com.camnter.easyrecyclerviewsidebar): a section shown as an image (the caption is its letter).
package com.camnter.easyrecyclerviewsidebar.sections;

public class EasyImageSection extends EasySection {

    public EasyImageSection(String letter) {
        super(letter);
    }
}
