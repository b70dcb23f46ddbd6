/*
 * Parses JSON with Gson into the server beans, runs them through the model mappers and checks the
 * values they derive. These are flags from numeric and text fields, numbers parsed from text,
 * chosen options, and favourites paired with hot items. Mappers that map nested users are handed a
 * UserModelMapper, and the favourites mapper is built from the per-kind mappers. A plain
 * Application keeps the app's own start-up out of these tests.
 */
package com.torrolix.weidou.genuine.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.bean.MessageBean;
import com.peldezo.domain.bean.SecondhandGetTypeBean;
import com.peldezo.domain.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The values the mappers derive from the beans the server sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelMapperTest {

    /**
     * One Gson serves every test; generic DataListBean pages need a TypeToken so their element
     * type survives parsing.
     */
    private final Gson mGson = new Gson();

    @Test
    public void infoIsExpiredBaicaiOrAdsByItsFlags() {
        InfoModelMapper mapper = new InfoModelMapper(new UserModelMapper());
        // Type "7" marks baicai and "4" marks ads; isExpired 1 reads as true and 0 as false.
        InfoModel baicai = mapper.transform(mGson.fromJson("{\"id\":3,\"type\":\"7\",\"isExpired\":1}", InfoBean.class));
        InfoModel ads = mapper.transform(mGson.fromJson("{\"id\":4,\"type\":\"4\",\"isExpired\":0}", InfoBean.class));
        assertTrue(baicai.isExpired());
        assertTrue(baicai.isBaicai());
        assertFalse(baicai.isAds());
        assertFalse(ads.isExpired());
        assertTrue(ads.isAds());
        assertFalse(ads.isBaicai());
    }

    @Test
    public void messageTypeIsReadFromItsTextAndUnknownTextIsZero() {
        MessageModelMapper mapper = new MessageModelMapper(new UserModelMapper());
        // The text "2" parses to 2; text that is not a number, such as "x", yields 0 rather than
        // an exception.
        assertEquals(2, mapper.transform(mGson.fromJson("{\"type\":\"2\"}", MessageBean.class)).getType());
        assertEquals(0, mapper.transform(mGson.fromJson("{\"type\":\"x\"}", MessageBean.class)).getType());
    }

    @Test
    public void userKeepsTheAuthorAndOfficialTags() {
        UserModel author = new UserModelMapper().transform(mGson.fromJson("{\"tagArticle\":true,\"tagOfficial\":true}", UserBean.class));
        assertTrue(author.isTagArticle());
        assertTrue(author.isTagOfficial());
    }

    @Test
    public void onlyTheSecondhandOptionsTheServerMarksStartChosen() {
        // "statues" 1 sets choose to 1 and 0 leaves it 0; "type" becomes the option's title.
        SecondhandTypesListModel model = new SecondhandTypesListMapper().transform(mGson.fromJson(
                "{\"typeList\":[{\"type\":\"Books\",\"statues\":1},{\"type\":\"Toys\",\"statues\":0}]}",
                SecondhandGetTypeBean.class));
        assertEquals("Books", model.getTypeList().get(0).getTitle());
        assertEquals(1, model.getTypeList().get(0).getChoose());
        assertEquals(0, model.getTypeList().get(1).getChoose());
    }

    @Test
    public void favouritesPairKeepsTheHotItemsOnlyForAnEmptyList() {
        UserModelMapper users = new UserModelMapper();
        CommentModelMapper comments = new CommentModelMapper(users);
        // Treasure and secondhand mappers also share the comment mapper, which itself maps users.
        FavoModelMapper mapper = new FavoModelMapper(new ArticleModelMapper(users), new InfoModelMapper(users),
                new TreasureModelMapper(users, comments), new SecondhandModelMapper(users, comments));
        DataListBean<InfoBean> favos = mGson.fromJson("{\"data\":[{\"id\":1}]}",
                new TypeToken<DataListBean<InfoBean>>() { }.getType());
        DataListBean<InfoBean> hot = mGson.fromJson("{\"data\":[{\"id\":8},{\"id\":9}]}",
                new TypeToken<DataListBean<InfoBean>>() { }.getType());
        // The list holds the favourites page first and the hot page second. With one favourite (id
        // 1), the two hot items are dropped.
        FavoModel infos = (FavoModel) mapper.transform(Arrays.asList(favos, hot));
        assertEquals(1, infos.getInfoModels().size());
        assertEquals(1, infos.getInfoModels().get(0).getId());
        assertTrue(infos.getHotInfoModels().isEmpty());
        DataListBean<InfoBean> none = mGson.fromJson("{\"data\":[]}",
                new TypeToken<DataListBean<InfoBean>>() { }.getType());
        // With an empty favourites page, both hot items (ids 8 and 9) are kept.
        assertEquals(2, ((FavoModel) mapper.transform(Arrays.asList(none, hot))).getHotInfoModels().size());
        // Info favourites leave the article list empty; only the list of the given kind is filled.
        assertTrue(infos.getArticleModels().isEmpty());

        DataListBean<ArticleBean> articles = mGson.fromJson("{\"data\":[{\"id\":5}]}",
                new TypeToken<DataListBean<ArticleBean>>() { }.getType());
        // An article page with a null second element still maps: one article with id 5 and no
        // infos.
        FavoModel favoArticles = (FavoModel) mapper.transform(Arrays.asList(articles, null));
        assertEquals(5, favoArticles.getArticleModels().get(0).getId());
        assertTrue(favoArticles.getInfoModels().isEmpty());
    }
}
