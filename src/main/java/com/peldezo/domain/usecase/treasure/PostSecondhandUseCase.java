/*
 * Gathers the fields of a secondhand post through setters, then builds one of three repository
 * calls from them. Each field keeps its last value across runs, since nothing resets it, so a
 * reused instance resends earlier values unless they are overwritten. The id and the online flag
 * together choose the call.
 */
package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * Publishes a secondhand listing, or with an id set, edits that listing (and puts it back on sale
 * when online is set). The labels are the chosen option ids joined with commas.
 */
public class PostSecondhandUseCase extends UseCase {

    private SecondhandRepository mRepository;
    /**
     * 0, the default, or any negative value means a new post; a positive value names the listing
     * to change.
     */
    private int mId;
    /**
     * Only the reference is kept, so changes the caller makes to this list before subscribing are
     * still seen.
     */
    private List<String> mFiles;
    private String mDesc;
    /**
     * These three ints are passed to the repository unchanged; nothing here checks their range.
     */
    private int mHandDeliver;
    private int mMail;
    private int mSecondCountry;
    private String mCity;
    private String mPrice;
    private String mPhone;
    private String mWechat;
    private String mEmail;
    private String mLabels;
    private boolean mOnline;

    public PostSecondhandUseCase(Scheduler scheduler, SecondhandRepository repository) {
        super(scheduler);
        mRepository = repository;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setFiles(List<String> files) {
        mFiles = files;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public void setHandDeliver(int handDeliver) {
        mHandDeliver = handDeliver;
    }

    public void setMail(int mail) {
        mMail = mail;
    }

    public void setSecondCountry(int secondCountry) {
        mSecondCountry = secondCountry;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setWechat(String wechat) {
        mWechat = wechat;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setLabels(String labels) {
        mLabels = labels;
    }

    public void setOnline(boolean online) {
        mOnline = online;
    }

    @Override
    protected Observable buildObservable() {
        // A non-positive id always creates a post, whatever mOnline holds; e.g. id 0 with online
        // true still calls postSecondhand.
        if (mId <= 0) {
            return mRepository.postSecondhand(mFiles, mDesc, mHandDeliver, mMail, mSecondCountry, mCity, mPrice,
                    mPhone, mWechat, mEmail, mLabels);
        }
        // Reached only with a positive id; online true picks onlineSecondhand, e.g. id 12 with
        // online true.
        if (mOnline) {
            return mRepository.onlineSecondhand(mId, mFiles, mDesc, mHandDeliver, mMail, mSecondCountry, mCity,
                    mPrice, mPhone, mWechat, mEmail, mLabels);
        }
        // A positive id with online false edits the listing in place, e.g. id 12 with online false
        // calls editSecondhand.
        return mRepository.editSecondhand(mId, mFiles, mDesc, mHandDeliver, mMail, mSecondCountry, mCity, mPrice,
                mPhone, mWechat, mEmail, mLabels);
    }
}
