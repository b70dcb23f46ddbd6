/*
 * Binds comment notification items into a paginated RecyclerView, using one of two row layouts per
 * item depending on isBaicai. getItemViewType picks the type, createItemViewHolder inflates the
 * matching layout and holder, and bindItemViewHolder fills in the name, avatar, message text,
 * time, corner badge and, for type 1 items with a different country code, a flag. Each holder
 * registers its click listener once, when it is built. On click, the listener gathers every loaded
 * item that shares the clicked item's target id, passes them to the presenter's postReadMessage,
 * then opens a detail screen through the Navigator. The language setting is read from shared
 * preferences on every bind, so name coloring follows the current value.
 */
package com.torrolix.weidou.genuine.feature.message.comment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.genuine.model.MessageModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.ColorHelper;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends PaginationRecyclerViewAdapter<MessageModel> {

  /**
   * View type ids returned by getItemViewType and matched in createItemViewHolder; the two must
   * stay distinct.
   */
  private static final int TYPE_MESSAGE = 1;
  private static final int TYPE_BAICAI = 2;
  /**
   * Host activity, used for inflation, strings, resources and colors, and as the context handed to
   * the Navigator.
   */
  Activity mActivity;
  Navigator mNavigator;
  /**
   * Passed to CountryEndpoint.get to read the current country code, which is compared against each
   * type 1 item's country code.
   */
  ISharedPreferences mSharedPreferences;

  public MessageListAdapter(AppCompatActivity activity, PaginationRecyclerViewPresenter presenter,
      Navigator navigator, ISharedPreferences sharedPreferences) {
    super(activity, presenter);
    mNavigator = navigator;
    mActivity = activity;
    mSharedPreferences = sharedPreferences;
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
    // Only the two types from getItemViewType are handled; any other viewType yields null.
    if (viewType == TYPE_MESSAGE) {
      View itemView =
          LayoutInflater.from(mActivity).inflate(R.layout.item_message, viewGroup, false);
      return new ViewHolderMessage(itemView);
    } else if (viewType == TYPE_BAICAI) {
      View favoriteView = LayoutInflater.from(mActivity)
          .inflate(R.layout.item_baicai_message, viewGroup, false);
      return new ViewHolderBaicaiMessage(favoriteView);
    }
    return null;
  }

  @Override
  public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    // Dispatches on the holder class rather than the position, so each branch reads the fields of
    // the holder it was given.
    if (viewHolder instanceof ViewHolderMessage) {
      ViewHolderMessage holder = (ViewHolderMessage) viewHolder;
      final MessageModel message = getItem(i);

      FrescoUtils.loadImageFromUrl(holder.mMessagePicture, message.getImageUrl());
      // text color changes according to language
      String userNameString = mActivity.getString(R.string.notif_comment_user_tail,
          message.getCommentUser().getName());

      // The language is re-read on every bind, so a changed setting shows up as soon as rows are
      // rebound.
      String language = SpUtil.getInstance(TorroLixApplication.getContext())
          .getString("ecentime_language");
      String substring = null;
      // For "zh" or an empty language, the last four characters of the formatted string are the
      // tail; for any other language the whole string is the name part. Example: for a
      // 10-character string under zh, the dark span covers 0 to 6 and the grey span covers 6 to
      // 10. Under another language, the dark span covers 0 to 10 and the grey span is empty (10 to
      // 10).
      if (!TextUtils.isEmpty(language)) {
        if (language.equals("zh")) {

          substring = userNameString.substring(0, userNameString.length() - 4);

        } else {
          substring = userNameString;
        }
      } else {
        substring = userNameString.substring(0, userNameString.length() - 4);
      }

      // Two spans split the text at substring.length(): the part before uses color_3D3D4F and the
      // rest uses color_A6A6AE.
      SpannableString spannableString = new SpannableString(userNameString);
      spannableString.setSpan(new ForegroundColorSpan(
              ColorHelper.getColorFromResources(mActivity, R.color.color_3D3D4F)), 0,
          substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(
                  ColorHelper.getColorFromResources(mActivity, R.color.color_A6A6AE)),
          substring.length(), userNameString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.mUserName.setText(spannableString);

      FrescoUtils.loadImageFromUrl(holder.mUserIcon, message.getCommentUser().getAvatarImageUrl());

      String sourceString = mActivity.getResources().getString(R.string.fragment_me_new_text_490);
      // If the item has a non-empty comment image, the link text from resources is appended after
      // a space and styled blue, 14dp and underlined. Otherwise the plain message is shown.
      if (message.getCommentImg() != null && !message.getCommentImg().equals("")) {
        String testString = message.getMessage() + " " + sourceString;
        // index is the first occurrence of the link text. For a 2-character message and a
        // 4-character link text, testString is 7 characters, index is 3, and each span covers 3 to
        // 7.
        int index = testString.indexOf(sourceString);
        SpannableString style = new SpannableString(testString);
        style.setSpan(
            new ForegroundColorSpan(mActivity.getResources().getColor(R.color.text_blue_ys)),
            index, (index + sourceString.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置指定位置文字大小
        style.setSpan(new AbsoluteSizeSpan(14, true), index,
            (index + sourceString.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置指定位置下划线
        style.setSpan(new UnderlineSpan(), index, (index + sourceString.length()),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.mMessage.setText(style);
      } else {
        holder.mMessage.setText(message.getMessage());
      }
      holder.mUpdatedDate.setText(DateUtil.getCommentTime(mActivity, message.getCreatedTime()));
      // Hidden first because holders are recycled; only a type 1 item whose country code differs
      // from the current one makes it visible again below.
      holder.mCountryFlag.setVisibility(View.GONE);
      // The type picks the corner badge: 2, 1, 3 and 5 each map to their own drawable.
      if (message.getType() == 2) {
        holder.mCorner.setImageResource(R.drawable.corner_article);
      } else {
        if (message.getType() == 1) {
          holder.mCorner.setImageResource(R.drawable.corner_info);
          // An item with the same country code as the stored one keeps the flag hidden.
          if (CountryEndpoint.get(mSharedPreferences).getCountryCode() == message.getCountryCode()) {
            holder.mCountryFlag.setVisibility(View.GONE);
          } else {
            holder.mCountryFlag.setVisibility(View.VISIBLE);
            // Codes 0 to 5 each select one flag drawable, shown to the left of the text.
            if (message.getCountryCode() == 0) {
              Drawable france = mActivity.getResources().getDrawable(R.mipmap.qi_fr);
              // setCompoundDrawables draws with these bounds as given, so the flag is two fifths
              // of its minimum width and one third of its minimum height; a 50x30 drawable becomes
              // 20x10.
              france.setBounds(0, 0, (france.getMinimumWidth() * 2) / 5,
                  france.getMinimumHeight() / 3);
              holder.mCountryFlag.setCompoundDrawables(france, null, null, null);
            } else if (message.getCountryCode() == 1) {
              Drawable german = mActivity.getResources().getDrawable(R.mipmap.qi_ge);
              german.setBounds(0, 0, (german.getMinimumWidth() * 2) / 5,
                  german.getMinimumHeight() / 3);
              holder.mCountryFlag.setCompoundDrawables(german, null, null, null);
            } else if (message.getCountryCode() == 2) {
              Drawable spain = mActivity.getResources().getDrawable(R.mipmap.qi_xi);
              spain.setBounds(0, 0, (spain.getMinimumWidth() * 2) / 5, spain.getMinimumHeight() / 3);
              holder.mCountryFlag.setCompoundDrawables(spain, null, null, null);
            } else if (message.getCountryCode() == 3) {
              Drawable italy = mActivity.getResources().getDrawable(R.mipmap.qi_yi);
              italy.setBounds(0, 0, (italy.getMinimumWidth() * 2) / 5, italy.getMinimumHeight() / 3);
              holder.mCountryFlag.setCompoundDrawables(italy, null, null, null);
            } else if (message.getCountryCode() == 4) {
              Drawable notherland = mActivity.getResources().getDrawable(R.mipmap.hl_yi);
              notherland.setBounds(0, 0, (notherland.getMinimumWidth() * 2) / 5,
                  notherland.getMinimumHeight() / 3);
              holder.mCountryFlag.setCompoundDrawables(notherland, null, null, null);
            } else if (message.getCountryCode() == 5) {
              Drawable english = mActivity.getResources().getDrawable(R.mipmap.qi_uk);
              english.setBounds(0, 0, (english.getMinimumWidth() * 2) / 5,
                  english.getMinimumHeight() / 3);
              holder.mCountryFlag.setCompoundDrawables(english, null, null, null);
            }
          }
        } else if (message.getType() == 3) {
          holder.mCorner.setImageResource(R.drawable.corner_treasure);
        } else if (message.getType() == 5) {
          holder.mCorner.setImageResource(R.mipmap.corner_secondhand);
        }
      }
    } else if (viewHolder instanceof ViewHolderBaicaiMessage) {
      // Baicai rows show a colored text tile in place of a picture. They reuse the name coloring,
      // avatar, time and type 1 flag logic, but have no comment-image link text.
      ViewHolderBaicaiMessage holder = (ViewHolderBaicaiMessage) viewHolder;
      MessageModel message = getItem(i);
      if (!TextUtils.isEmpty(message.getColorV4())) {
        // mutate() gives this view its own drawable state, so setColor does not recolor other
        // views that share the same background. The cast requires the layout background to be a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) holder.mMessagePicture.getBackground().mutate();
        // getColorV4 must hold hex digits that Color.parseColor accepts after the added "#", such
        // as six-digit RRGGBB; any other text makes parseColor throw IllegalArgumentException.
        drawable.setColor(Color.parseColor("#" + message.getColorV4()));
      }
      if (!TextUtils.isEmpty(message.getSubjectName())) {
        holder.mMessagePicture.setText(message.getSubjectName());
      }

      String userNameString = mActivity.getString(R.string.notif_comment_user_tail,
          message.getCommentUser().getName());

      String language = SpUtil.getInstance(TorroLixApplication.getContext())
          .getString("ecentime_language");
      String substring = null;
      if (!TextUtils.isEmpty(language)) {
        if (language.equals("zh")) {

          substring = userNameString.substring(0, userNameString.length() - 4);

        } else {
          substring = userNameString;
        }
      } else {
        substring = userNameString.substring(0, userNameString.length() - 4);
      }

      SpannableString spannableString = new SpannableString(userNameString);
      spannableString.setSpan(new ForegroundColorSpan(
              ColorHelper.getColorFromResources(mActivity, R.color.color_3D3D4F)), 0,
          substring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(
                  ColorHelper.getColorFromResources(mActivity, R.color.color_A6A6AE)),
          substring.length(), userNameString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.mUserName.setText(spannableString);

      FrescoUtils.loadImageFromUrl(holder.mUserIcon, message.getCommentUser().getAvatarImageUrl());

      holder.mMessage.setText(message.getMessage());
      holder.mUpdatedDate.setText(DateUtil.getCommentTime(mActivity, message.getCreatedTime()));
      // In this layout only type 1 sets a corner badge and flag.
      if (message.getType() == 1) {
        holder.mCorner.setImageResource(R.drawable.corner_info);
        if (CountryEndpoint.get(mSharedPreferences).getCountryCode() == message.getCountryCode()) {
          holder.mCountryFlag.setVisibility(View.GONE);
        } else {
          holder.mCountryFlag.setVisibility(View.VISIBLE);
          if (message.getCountryCode() == 0) {
            Drawable france = mActivity.getResources().getDrawable(R.mipmap.qi_fr);
            france.setBounds(0, 0, (france.getMinimumWidth() * 2) / 5, france.getMinimumHeight() / 3);
            holder.mCountryFlag.setCompoundDrawables(france, null, null, null);
          } else if (message.getCountryCode() == 1) {
            Drawable german = mActivity.getResources().getDrawable(R.mipmap.qi_ge);
            german.setBounds(0, 0, (german.getMinimumWidth() * 2) / 5, german.getMinimumHeight() / 3);
            holder.mCountryFlag.setCompoundDrawables(german, null, null, null);
          } else if (message.getCountryCode() == 2) {
            Drawable spain = mActivity.getResources().getDrawable(R.mipmap.qi_xi);
            spain.setBounds(0, 0, (spain.getMinimumWidth() * 2) / 5, spain.getMinimumHeight() / 3);
            holder.mCountryFlag.setCompoundDrawables(spain, null, null, null);
          } else if (message.getCountryCode() == 3) {
            Drawable italy = mActivity.getResources().getDrawable(R.mipmap.qi_yi);
            italy.setBounds(0, 0, (italy.getMinimumWidth() * 2) / 5, italy.getMinimumHeight() / 3);
            holder.mCountryFlag.setCompoundDrawables(italy, null, null, null);
          } else if (message.getCountryCode() == 4) {
            Drawable notherland = mActivity.getResources().getDrawable(R.mipmap.hl_yi);
            notherland.setBounds(0, 0, (notherland.getMinimumWidth() * 2) / 5,
                notherland.getMinimumHeight() / 3);
            holder.mCountryFlag.setCompoundDrawables(notherland, null, null, null);
          } else if (message.getCountryCode() == 5) {
            Drawable english = mActivity.getResources().getDrawable(R.mipmap.qi_uk);
            english.setBounds(0, 0, (english.getMinimumWidth() * 2) / 5,
                english.getMinimumHeight() / 3);
            holder.mCountryFlag.setCompoundDrawables(english, null, null, null);
          }
        }
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    // isBaicai alone decides the layout, whatever the message type.
    if (getItem(position).isBaicai()) {
      return TYPE_BAICAI;
    }
    return TYPE_MESSAGE;
  }

  /**
   * Holder for regular rows; view lookups and the click listener are set up once and reused across
   * binds.
   */
  class ViewHolderMessage extends RecyclerView.ViewHolder {

    ImageView mCorner;
    SimpleDraweeView mMessagePicture;
    TextView mUserName;
    TextView mCountryFlag;
    TextView mUpdatedDate;
    TextView mMessage;
    SimpleDraweeView mUserIcon;

    public ViewHolderMessage(View itemView) {
      super(itemView);
      mCorner = (ImageView) itemView.findViewById(R.id.corner);
      mMessagePicture = (SimpleDraweeView) itemView.findViewById(R.id.message_picture);
      mUserName = (TextView) itemView.findViewById(R.id.user_name);
      mCountryFlag = (TextView) itemView.findViewById(R.id.country_flag);
      mUpdatedDate = (TextView) itemView.findViewById(R.id.updated_date);
      mMessage = (TextView) itemView.findViewById(R.id.message);
      mUserIcon = (SimpleDraweeView) itemView.findViewById(R.id.user_profile_icon);
      // The item is looked up at click time through getAbsoluteAdapterPosition, so the listener
      // follows the holder's current position rather than the one it was bound at.
      itemView.setOnClickListener(v -> {
        MessageModel message =
            MessageListAdapter.this.getItem(getAbsoluteAdapterPosition());
        // Collects every loaded item with the clicked item's target id, the clicked item included,
        // and hands them to postReadMessage. Example: with two of five loaded items on target 7,
        // two are posted. The cast requires mPresenter to be a MessageListPaginationPresenter.
        List<MessageModel> targetMsgs = new ArrayList<>();
        List dataSet = getDataSet();
        if (message != null) {
          for (MessageModel messageModel : (List<MessageModel>) dataSet) {
            if (messageModel.getTargetId() == message.getTargetId()) {
              targetMsgs.add(messageModel);
            }
          }

          ((MessageListPaginationPresenter) mPresenter).postReadMessage(targetMsgs);

          // Read marking is posted before navigation. Type 2 calls articleComment; type 1 calls
          // baicaiComment or infoComment depending on isBaicai; type 3 calls treasureComment; type
          // 5 calls secondhandComment. Other types open nothing.
          int type = message.getType();
          if (type == 2) {
            mNavigator.articleComment(mActivity, message, true, mMessagePicture, mUserName, mCorner);
          } else if (type == 1) {
            if (message.isBaicai()) {
              mNavigator.baicaiComment(mActivity, message, true, mMessagePicture, mUserName,
                  mCorner);
            } else {
              mNavigator.infoComment(mActivity, message, true, mMessagePicture, mUserName, mCorner);
            }
          } else if (type == 3) {
            mNavigator.treasureComment(mActivity, message, true, mMessagePicture, mUserName,
                mCorner);
          } else if (type == 5) {
            mNavigator.secondhandComment(mActivity, message, true, mMessagePicture, mUserName,
                mCorner);
          }
        }
      });
    }
  }

  /**
   * Holder for baicai rows; its picture slot is a TextView, and a click calls baicaiComment after
   * the read-marking step, whatever the message type.
   */
  class ViewHolderBaicaiMessage extends RecyclerView.ViewHolder {

    ImageView mCorner;
    TextView mMessagePicture;
    TextView mUserName;
    TextView mCountryFlag;
    TextView mUpdatedDate;
    TextView mMessage;
    SimpleDraweeView mUserIcon;

    public ViewHolderBaicaiMessage(View itemView) {
      super(itemView);
      mCorner = (ImageView) itemView.findViewById(R.id.corner);
      mMessagePicture = (TextView) itemView.findViewById(R.id.message_picture);
      mUserName = (TextView) itemView.findViewById(R.id.user_name);
      mCountryFlag = (TextView) itemView.findViewById(R.id.country_flag);
      mUpdatedDate = (TextView) itemView.findViewById(R.id.updated_date);
      mMessage = (TextView) itemView.findViewById(R.id.message);
      mUserIcon = (SimpleDraweeView) itemView.findViewById(R.id.user_profile_icon);
      itemView.setOnClickListener(v -> {
        MessageModel message = MessageListAdapter.this.getItem(getAbsoluteAdapterPosition());

        List<MessageModel> targetMsgs = new ArrayList<>();
        List dataSet = getDataSet();
        if (message != null) {
          for (MessageModel messageModel : (List<MessageModel>) dataSet) {
            if (messageModel.getTargetId() == message.getTargetId()) {
              targetMsgs.add(messageModel);
            }
          }
          ((MessageListPaginationPresenter) mPresenter).postReadMessage(targetMsgs);
        }
        mNavigator.baicaiComment(mActivity, message, true, mMessagePicture, mUserName, mCorner);
      });
    }
  }
}
