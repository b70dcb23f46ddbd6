/*
 * Fills a fragment's argument fields by handing it to the injectArguments method of the builder
 * class that matches its runtime class. inject walks from the object's own class up through its
 * superclasses and asks injectAs about each class name in turn. The first name that has a branch
 * wins, and the walk stops there. A class with no branch of its own is served by the nearest
 * listed ancestor. An object with no listed class anywhere in its chain is left untouched, and no
 * error is raised.
 */
package com.hannesdorfmann.fragmentargs;

/**
 * Hands FragmentArgs.inject(target) on to the generated builder of the target's class, which
 * reads the fragment's @Arg fields back from its arguments Bundle. A fragment class with no
 * builder of its own is looked up through its superclasses.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  @Override
  public void inject(Object target) {
    // Starting from the runtime class means the most specific listed class in the chain is matched
    // first.
    Class<?> targetClass = target.getClass();
    // getSuperclass returns null after Object, which ends the loop; getting there means no class
    // in the chain was listed.
    while (targetClass != null) {
      if (injectAs(targetClass.getName(), target)) {
        // Only one builder runs per call: the one for the nearest listed class.
        return;
      }
      targetClass = targetClass.getSuperclass();
    }
  }

  /**
   * Compares the given fully qualified name with each listed fragment class and returns true once
   * that class's builder has run. The cast in each branch matches because the name came from the
   * target's own class or one of its superclasses. Another fragment is supported by adding a
   * branch of the same shape; the order of branches does not matter since every name is distinct.
   */
  private boolean injectAs(String targetName, Object target) {
    if ( com.torrolix.weidou.genuine.feature.treasure.post.PostTreasureFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.treasure.post.PostTreasureFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.treasure.post.PostTreasureFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.treasure.detail.HeaderImageFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.treasure.detail.HeaderImageFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.treasure.detail.HeaderImageFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.fragment.ExchangeImageFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.fragment.ExchangeImageFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.fragment.ExchangeImageFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.fragment.ExchangeHeaderImageFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.fragment.ExchangeHeaderImageFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.fragment.ExchangeHeaderImageFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.profile.user.ProfileNewFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.profile.user.ProfileNewFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.profile.user.ProfileNewFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.profile.user.ProfileFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.profile.user.ProfileFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.profile.user.ProfileFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.topic.TopicListFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.topic.TopicListFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.topic.TopicListFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.topic.TopicFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.topic.TopicFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.topic.TopicFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.info.carousel.InfoCarouselFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.info.carousel.InfoCarouselFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.info.carousel.InfoCarouselFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentListFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentListFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.comment.treasure.TreasureCommentListFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentListFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentListFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.comment.resale.ResaleCommentListFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.comment.shop.ShopCommentListFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.comment.shop.ShopCommentListFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.comment.shop.ShopCommentListFragment ) target);
      return true;
    }
    if ( com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListFragment.class.getName().equals(targetName) ) {
      com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListFragmentBuilder.injectArguments( ( com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListFragment ) target);
      return true;
    }
    // False sends inject on to the next superclass.
    return false;
  }
}
