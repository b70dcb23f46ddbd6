/*
 * Checks that GetInfoListUseCase chooses its repository call from fromId: with -1, its starting
 * value, it calls infos(), and with 7 it calls infosFrom(7), each InfoBean going through the
 * mapper given to the constructor. The repository is a dynamic proxy that logs every call, so one
 * assertion at the end checks the order of calls across three runs.
 */
package com.peldezo.domain.usecase.info;

import static org.junit.Assert.assertEquals;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.repository.InfoRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

/** A paged list loads the first page while fromId is -1, then the page after the id it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GetInfoListUseCaseTest {

    @Test
    public void firstPageThenThePageAfterTheGivenId() {
        List<String> calls = new ArrayList<>();
        // Proxy.newProxyInstance builds an InfoRepository with no class of its own: infos answers
        // a page with ids 3 and 7, and every other method is logged with its first argument and
        // answers an empty page.
        InfoRepository repository = (InfoRepository) Proxy.newProxyInstance(
                InfoRepository.class.getClassLoader(), new Class<?>[]{InfoRepository.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("infos")) {
                        calls.add("infos");
                        return Observable.just(page(3, 7));
                    }
                    calls.add(method.getName() + " " + args[0]);
                    return Observable.just(page());
                });
        // Schedulers.immediate() runs the work on the calling thread; the mapper turns each bean
        // into a string such as "model 3" so the mapping shows in the data.
        GetInfoListUseCase useCase = new GetInfoListUseCase(Schedulers.immediate(), repository,
                bean -> "model " + ((InfoBean) bean).getId());

        assertEquals(-1, useCase.getFromId());
        DataListBean<?> first = run(useCase);
        assertEquals(Arrays.asList("model 3", "model 7"), first.getData());

        useCase.setFromId(7);
        // For fromId 7 the proxy answers an empty page, so the mapped list has no rows.
        assertEquals(0, run(useCase).getData().size());
        // Setting -1 again sends the next run back to infos(), the third entry in the call log.
        useCase.setFromId(-1);
        run(useCase);
        assertEquals(Arrays.asList("infos", "infosFrom 7", "infos"), calls);
    }

    /**
     * Runs one execution and returns its first emitted page; the wait is bounded at 5 seconds, and
     * assertNoErrors fails the test on any onError before the page is read.
     */
    private static DataListBean<?> run(GetInfoListUseCase useCase) {
        TestSubscriber<DataListBean<?>> subscriber = new TestSubscriber<>();
        useCase.execute(subscriber);
        subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }

    /**
     * Builds each bean through Gson from a JSON object holding only the id, e.g. page(3, 7) parses
     * {"id":3} and {"id":7}.
     */
    private static DataListBean<InfoBean> page(int... ids) {
        List<InfoBean> infos = new ArrayList<>();
        for (int id : ids) {
            infos.add(new com.google.gson.Gson().fromJson("{\"id\":" + id + "}", InfoBean.class));
        }
        return new DataListBean<>(infos);
    }
}
