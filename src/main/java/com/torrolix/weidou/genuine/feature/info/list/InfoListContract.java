/*
 * Declares the info list screen's view contract: the base view plus a callback that receives
 * carousel header models.
 */
package com.torrolix.weidou.genuine.feature.info.list;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.model.InfoCarouselModel;

import java.util.ArrayList;

public interface InfoListContract {
    interface View extends BaseContract.View {
        void updateCarouselHeader(ArrayList<InfoCarouselModel> infoCarouselModels);
    }
}
