/*
 * Supplies the secondhand use cases to Dagger. Each @Provides method takes the post-execution
 * Scheduler, the SecondhandRepository and, where the use case needs one, a mapper, and builds one
 * use case from them. All eight providers are marked @PerActivity. The id given to the constructor
 * is stored in mId and passed only to GetSecondhandUseCase, DeleteSecondhandUseCase and
 * DownSecondhandUseCase. The list, selected-list, user-list, type and post use cases are built the
 * same way whichever constructor was used.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.SecondhandModelMapper;
import com.torrolix.weidou.genuine.model.SecondhandReqModelMapper;
import com.torrolix.weidou.genuine.model.SecondhandTypesListMapper;
import com.torrolix.weidou.genuine.model.UserSecondhandReqModelMapper;
import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.treasure.DeleteSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.DownSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.GetSecondhandListUseCase;
import com.peldezo.domain.usecase.treasure.GetSecondhandSelectedListUseCase;
import com.peldezo.domain.usecase.treasure.GetSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.GetTypeSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.GetUserSecondhandListUseCase;
import com.peldezo.domain.usecase.treasure.PostSecondhandUseCase;

import dagger.Provides;

import rx.Scheduler;

@dagger.Module
public class SecondhandModule {

	/**
	 * Id handed to the three single-item use cases. It is set only in the constructor, so every
	 * use case built from one module instance sees the same value.
	 */
	private int mId;

	/**
	 * Example: new SecondhandModule(42) makes the get, delete and down providers build their use
	 * cases with 42.
	 */
	public SecondhandModule(int id) {

		mId = id;
	}

	/**
	 * Leaves mId at the int default of 0, so the three id-taking use cases are built with 0.
	 */
	public SecondhandModule() {

	}

	/**
	 * These provider methods are package-private, so code outside the package reaches them only
	 * through the static proxies on the factories in this package.
	 */
	@Provides
	@PerActivity
	GetSecondhandListUseCase provideGetSecondhandListUseCase(
		Scheduler postExecutionThread,
		SecondhandRepository repository,
		SecondhandReqModelMapper mapper) {

		return new GetSecondhandListUseCase(postExecutionThread, repository, mapper);
	}

	@Provides
	@PerActivity
	GetSecondhandSelectedListUseCase provideGetSecondhandSelectedListUseCase(
		Scheduler postExecutionThread,
		SecondhandRepository repository,
		SecondhandReqModelMapper mapper) {

		return new GetSecondhandSelectedListUseCase(postExecutionThread, repository, mapper);
	}

	@Provides
	@PerActivity
	GetSecondhandUseCase provideGetSecondhandUseCase(
		Scheduler postExecutionThread,
		SecondhandRepository repository,
		SecondhandModelMapper mapper) {

		// The mapper turns repository data into the model for one item. mId selects which item it
		// is.
		return new GetSecondhandUseCase(postExecutionThread, repository, mapper, mId);
	}

	@Provides
	@PerActivity
	PostSecondhandUseCase providePostSecondhandUseCase(
		Scheduler postExecutionThread,
		SecondhandRepository repository,
		SecondhandModelMapper mapper) {

		return new PostSecondhandUseCase(postExecutionThread, repository);
	}

	@Provides
	@PerActivity
	GetUserSecondhandListUseCase provideGetUserSecondhandListUseCase(
		Scheduler postExecutionThread,
		SecondhandRepository repository,
		UserSecondhandReqModelMapper mapper) {

		return new GetUserSecondhandListUseCase(postExecutionThread, repository, mapper);
	}

	@Provides
	@PerActivity
	DeleteSecondhandUseCase provideDeleteSecondhandUseCase(
		Scheduler postExecutionThread,
		SecondhandRepository repository) {

		// Takes no mapper. The repository and the stored id are all the delete use case receives.
		return new DeleteSecondhandUseCase(postExecutionThread, repository, mId);
	}

	@Provides
	@PerActivity
	DownSecondhandUseCase provideDownSecondhandUseCase(
		Scheduler postExecutionThread,
		SecondhandRepository repository) {

		// Built the same way as the delete use case, with the same stored id.
		return new DownSecondhandUseCase(postExecutionThread, repository, mId);
	}

	@Provides
	@PerActivity
	GetTypeSecondhandUseCase provideGetSecondhandTypesListUseCase(
		Scheduler postExecutionThread,
		SecondhandRepository repository,
		SecondhandTypesListMapper mapper) {

		// The types mapper is specific to this use case and is not shared with the list providers.
		return new GetTypeSecondhandUseCase(postExecutionThread, repository, mapper);
	}

}
