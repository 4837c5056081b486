/*
 * Builds the city home list. A home request maps to slogan, weather, optional ad, hourly, daily
 * and dress cards, and the feed is concatenated after it. Everything collected is shown together
 * once both complete. loadMore appends further feed batches without replacing the list. An empty
 * feed falls back to the daily post request. The firstPostPending flag is shared across these
 * requests and picks which batch has its first card marked. If the combined load fails, a
 * placeholder set of cards replaces the list.
 */
package com.sydetec.miss.weather.core.presenter.impl;

import android.text.TextUtils;
import android.widget.Toast;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.ApiPaths;
import com.sydetec.miss.weather.R;
import com.sydetec.miss.weather.core.activity.WeatherDetailActivity;
import com.sydetec.miss.weather.core.activity.WebActivity;
import com.sydetec.miss.weather.core.api.RemoteRequests;
import com.sydetec.miss.weather.core.manager.CityStore;
import com.sydetec.miss.weather.core.model.City;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.Weather;
import com.sydetec.miss.weather.core.model.ad.AdBigLifelyPlacement;
import com.sydetec.miss.weather.core.model.ad.AdBigPlacement;
import com.sydetec.miss.weather.core.model.ad.AdFirstPlacement;
import com.sydetec.miss.weather.core.model.client.SloganCard;
import com.sydetec.miss.weather.core.model.client.WeatherHomeDaysCard;
import com.sydetec.miss.weather.core.model.client.WeatherHoursCard;
import com.sydetec.miss.weather.core.model.lifely.DailyPost;
import com.sydetec.miss.weather.core.model.lifely.DailyPostCard;
import com.sydetec.miss.weather.core.model.lifely.FeedCard;
import com.sydetec.miss.weather.core.model.response.HomeResponse;
import com.sydetec.miss.weather.core.model.response.ListResponse;
import com.sydetec.miss.weather.core.ui.contract.CityHomeContract;
import com.sydetec.miss.weather.core.ui.contract.ListContract;
import com.sydetec.miss.weather.core.utils.ImageColors;
import com.sydetec.miss.weather.statics.MissWeatherStatics;
import com.sydetec.suandroidbase.model.Image;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class HomePresenter extends BasePresenter implements CityHomeContract.Presenter {

    private ListContract.View2 pageView;
    private CityHomeContract.View2 homeView;

    /**
     * When true, the first card of the next feed or post batch is marked isFirst, and the flag is
     * then cleared. A full refresh and setFirstPostPending set it again.
     */
    private boolean firstPostPending = true;
    /**
     * Set while mapping the home response and read in the combined onCompleted to paint the
     * background. On error the background call is skipped.
     */
    private Image image;

    /**
     * The two observable fields are built by their initializers after super returns and before
     * this body runs. Their mapping code only runs when something subscribes.
     */
    public HomePresenter(ListContract.View2 pageView, CityHomeContract.View2 homeView) {
        super(pageView);
        this.pageView = pageView;
        this.homeView = homeView;
        this.homeView.setPresenter(this);
    }

    @Override
    public void start() {
        // Without both coordinates the home request is never made and the view's
        // showLocationMissing path runs instead.
        if (isLocationMissing()) {
            homeView.showLocationMissing();
        } else {
            loadHome(true);
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void openWeatherDetail() {
        MissWeatherStatics.onActionEvent("home", "click", "weather card");
        WeatherDetailActivity.launch(homeView.getContext(), homeView.getCity());
    }

    @Override
    public void refresh() {
        // Re-arming the flag lets the first card of the reloaded feed be marked again.
        firstPostPending = true;
        MissWeatherStatics.onActionEvent("home", "refresh", null);
        // The blur is reset whether or not a location is known.
        homeView.resetBlur();
        if (isLocationMissing()) {
            homeView.showLocationMissing();
        } else {
            homeView.hideLocationMissing();
            // The base refresh hides the view's progress, and loadHome then turns the loading
            // state back on.
            super.refresh();
            loadHome(true);
        }
    }

    // 加载更多加载feed流
    @Override
    public void loadMore() {
        // Only the feed is requested here, and its cards are appended below the existing ones.
        MissWeatherStatics.onActionEvent("lifely", "home-retrieve", null);
        loadFeed();
    }

    public void loadHome(boolean showLoading) {
        showLoading(showLoading);
        loading = true;
        // retry(3) resubscribes to the home request up to three more times before an error reaches
        // the combined subscriber.
        subscribeCombined(RemoteRequests.getHome(homeView.getCity())
                .retry(3)
                .flatMap(new Func1<HomeResponse, Observable<List<IModel>>>() {
                    @Override
                    public Observable<List<IModel>> call(HomeResponse response) {
                        List<IModel> models = new ArrayList<>();
                        // Stored for onCompleted, which runs after the feed has also finished.
                        HomePresenter.this.image = response.image;
                        models.add(new SloganCard(response.description));
                        if (response.weather != null) {
                            // The response city is copied onto the weather so the weather card
                            // carries its city.
                            response.weather.city = response.city;
                        }
                        // Card order is slogan, weather, optional ad, hours, days, then dresses.
                        // The hours and days cards are added only when they have entries.
                        models.add(response.weather);
                        if (!AppSettings.isAdRemoved()) {
                            models.add(new AdFirstPlacement("fb_ad_city_place"));
                        }
                        WeatherHoursCard hoursCard = buildHoursCard(response);
                        if (hoursCard.hoursCards.size() > 0) {
                            models.add(hoursCard);
                        }
                        WeatherHomeDaysCard daysCard = buildDaysCard(response);
                        if (daysCard.daysCards.size() > 0) {
                            models.add(daysCard);
                        }
                        models.addAll(response.dresses);
                        // A renamed current-location city updates the title before the stored city
                        // is merged with the response.
                        updateCity(response.city);
                        CityStore.mergeCity(homeView.getCity(), response.city);
                        return Observable.just(models);
                    }
                }));
    }

    /**
     * Each card type picks its own field to build the URL. A card with a null type opens nothing.
     */
    public void openCard(DailyPostCard card) {
        String cardUrl = null;
        if (card.type != null) {
            switch (card.type) {
                case VIDEO:
                    cardUrl = ApiPaths.videoUrl(card.video);
                    break;
                case EDITION:
                    cardUrl = ApiPaths.editionUrl(card.edition);
                    break;
                case NO_VIDEO:
                    cardUrl = ApiPaths.noVideoUrl(card.noVideo);
                    break;
                case WEB_URL:
                    cardUrl = ApiPaths.webPageUrl(card.webUrl);
                    break;
            }
            WebActivity.launch(homeView.getContext(), cardUrl, "");
        }
    }

    @Override
    public void setFirstPostPending(boolean pending) {
        this.firstPostPending = pending;
    }

    private void loadFeed() {
        // No loading indicator is shown for a feed page. The loading flag is cleared on either
        // completion or error.
        loading = true;
        feedObservable.subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                loading = false;
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
            }

            @Override
            public void onNext(Object o) {
                handleResult((List<IModel>) o);
            }

            private void handleResult(List<IModel> models) {
                // A null or empty batch shows a toast and leaves the list alone. Otherwise the
                // cards are appended, with prepend and replace both false.
                if (models != null && !models.isEmpty()) {
                    ImageColors.assignImageColors(models, 0);
                    showData(models, false, false);
                } else {
                    Toast.makeText(homeView.getContext(), R.string.toast_lifely_post_empty, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void subscribeCombined(Observable<List<IModel>> homeModels) {
        final List<IModel> items = new ArrayList<>();
        // concat subscribes to the feed only after the home observable completes. If home fails,
        // the feed is never requested and onError runs.
        Observable<List<IModel>> homeAndFeed = Observable.concat(homeModels, feedObservable);
        homeAndFeed.subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                loading = false;
                showLoading(false);
                // All home and feed cards are shown in one replace, so the list never shows home
                // cards without the feed.
                ImageColors.assignImageColors(items, 0);
                showData(items, true, true);
                homeView.showBackground(image);
                homeView.onContentShown();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                loading = false;
                showLoading(false);
                // Clearing drops any home cards already collected, for example when home succeeded
                // but the feed failed.
                items.clear();
                // The placeholder is an empty SloganCard and an empty Weather. With ads on, the
                // result is [SloganCard, Weather, AdFirstPlacement, AdBigLifelyPlacement].
                items.add(new SloganCard());
                items.add(new Weather());
                if (!AppSettings.isAdRemoved()) {
                    items.add(new AdFirstPlacement("fb_ad_city_place"));
                }
                // The list already holds at least two items here, so appendLifelyAd always
                // appends.
                appendLifelyAd(items);
                ImageColors.assignImageColors(items, 0);
                showData(items, true, true);
                homeView.onContentShown();
            }

            @Override
            public void onNext(Object o) {
                collect((List<IModel>) o);
            }

            private void collect(List<IModel> models) {
                items.addAll(models);
            }

        });
    }

    private void updateCity(City city) {
        if (city == null) {
            return;
        }
        City current = homeView.getCity();
        if (!current.isCurrent || TextUtils.isEmpty(city.name)) {
            // 只改变当前定位
            return;
        }
        // The City object held by the view is renamed in place, and the title is updated to match.
        current.name = city.name;
        homeView.showTitle(current.name);
    }

    private boolean isLocationMissing() {
        City city = homeView.getCity();
        // TextUtils.isEmpty treats null as empty, so a null or blank lat or lng counts as missing.
        return TextUtils.isEmpty(city.lat) || TextUtils.isEmpty(city.lng);
    }

    /**
     * Flattens every post's cards into one list in order, so posts [[a, b], [c]] become [a, b, c].
     * A null or empty response yields an empty list.
     */
    private final Observable<List<IModel>> dailyPostObservable = RemoteRequests.getDailyPosts()
            .flatMap(new Func1<ListResponse<DailyPost>, Observable<List<DailyPostCard>>>() {
                @Override
                public Observable<List<DailyPostCard>> call(ListResponse<DailyPost> response) {
                    List<DailyPostCard> cards = new ArrayList<>();
                    if (response == null || response.items == null || response.items.size() == 0) {
                        return Observable.just(cards);
                    }

                    List<DailyPost> posts = response.items;
                    for (DailyPost post : posts) {
                        for (DailyPostCard card : post.items) {
                            cards.add(card);
                        }
                    }

                    // The first card is marked before the ad is inserted, so the mark stays on the
                    // card at index 0.
                    if (cards.size() > 0 && firstPostPending) {
                        firstPostPending = false;
                        cards.get(0).isFirst = true;
                    }

                    return Observable.just(cards);
                }
            })
            .flatMap(new Func1<List<DailyPostCard>, Observable<List<IModel>>>() {
                @Override
                public Observable<List<IModel>> call(List<DailyPostCard> postCards) {
                    List<IModel> models = new ArrayList<>();
                    models.addAll(postCards);
                    // The ad needs at least two cards. For example, [p0, p1] becomes [p0, ad, p1],
                    // and a single card gets no ad.
                    if (models.size() > 1 && !AppSettings.isAdRemoved()) {
                        models.add(1, new AdBigPlacement("fb_ad_lifely_post"));
                    }
                    return Observable.just(models);
                }
            });

    private final Observable<List<IModel>> feedObservable = RemoteRequests.getFeedCards()
            .flatMap(new Func1<ListResponse<FeedCard>, Observable<List<IModel>>>() {
                @Override
                public Observable<List<IModel>> call(ListResponse<FeedCard> response) {
                    // An empty feed hides the list footer and switches to daily posts. On this
                    // path markFeedLoaded is not called.
                    if (response == null || response.items == null || response.items.size() == 0) {
                        showFooter(false);
                        // feed 内容为空时回退到 DailyPost
                        return dailyPostObservable;
                    }

                    List<IModel> models = new ArrayList<>();
                    List<FeedCard> feedItems = response.items;
                    DailyPostCard postCard;
                    for (FeedCard feed : feedItems) {
                        // Cards with a null type are skipped. A DAILYPOST expands into its own
                        // cards, and every other type is wrapped in a new DailyPostCard that
                        // carries the matching field plus the type.
                        if (feed.type == null) {
                            continue;
                        }
                        switch (feed.type) {
                            case DAILYPOST:
                                DailyPost post = feed.dailyPost;
                                if (post == null || post.items.size() <= 0) {
                                    break;
                                }
                                for (DailyPostCard card : post.items) {
                                    models.add(card);
                                }
                                break;
                            case EDITION:
                                postCard = new DailyPostCard();
                                postCard.edition = feed.edition;
                                postCard.type = feed.type;
                                models.add(postCard);
                                break;
                            case NO_VIDEO:
                                postCard = new DailyPostCard();
                                postCard.noVideo = feed.noVideo;
                                postCard.type = feed.type;
                                models.add(postCard);
                                break;
                            case VIDEO:
                                postCard = new DailyPostCard();
                                postCard.video = feed.video;
                                postCard.type = feed.type;
                                models.add(postCard);
                                break;
                            case WEB_URL:
                                postCard = new DailyPostCard();
                                postCard.webUrl = feed.webUrl;
                                postCard.type = feed.type;
                                models.add(postCard);
                                break;
                        }
                    }

                    // Example: feed [edition, video, web] with ads on becomes [edition, ad, video,
                    // web].
                    if (models.size() > 1 && !AppSettings.isAdRemoved()) {
                        models.add(1, new AdBigPlacement("fb_ad_lifely_post"));
                    }

                    // The cast holds because the ad only ever goes to index 1, so index 0 is
                    // always a card built in the loop.
                    if (models.size() > 0 && firstPostPending) {
                        firstPostPending = false;
                        ((DailyPostCard) models.get(0)).isFirst = true;
                    }

                    // markFeedLoaded runs even if every feed item was skipped and the list is
                    // empty.
                    AppSettings.markFeedLoaded();
                    return Observable.just(models);
                }
            });

    private void appendLifelyAd(List<IModel> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // isFetchAd is set on the lifely placement appended to the error placeholder.
        AdBigLifelyPlacement lifelyPlacement = new AdBigLifelyPlacement();
        lifelyPlacement.isFetchAd = true;
        items.add(lifelyPlacement);
    }

    /**
     * Returns a new card that shares the response's hours list. It is left unset when the response
     * or its hours are null.
     */
    private WeatherHoursCard buildHoursCard(HomeResponse response) {
        WeatherHoursCard card = new WeatherHoursCard();
        if (response == null || response.hours == null) {
            return card;
        }
        card.hoursCards = response.hours;
        return card;
    }

    private WeatherHomeDaysCard buildDaysCard(HomeResponse response) {
        WeatherHomeDaysCard card = new WeatherHomeDaysCard();
        if (response == null || response.days == null) {
            return card;
        }
        card.daysCards = response.days;
        return card;
    }
}
