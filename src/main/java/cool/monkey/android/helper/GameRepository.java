/*
 * Caches the video chat game list in the shared instance. loadGames fetches the list, replaces the
 * cache on success and passes the list on. findGameById searches whatever was last cached. Both
 * methods lock on the list, so network callbacks and lookups can run on different threads.
 */
package cool.monkey.android.helper;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import java.util.ArrayList;
import java.util.List;

import api2.HSeriesApiEndpointClient;
import cool.monkey.android.data.response.GetRvcGamesResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.RvcGame;
import cool.monkey.android.util.ResponseChecks;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The games offered during a video chat, fetched from rvc_game/game_list and kept for lookups by
 * id.
 */
public class GameRepository {
    public static final GameRepository instance = new GameRepository();

    private final List<RvcGame> games = new ArrayList<>();

    public void loadGames(final BaseGetObjectCallback<List<RvcGame>> callback) {
        HSeriesApiEndpointClient.getApiService().rvcGameList().enqueue(new Callback<HttpResponse<GetRvcGamesResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetRvcGamesResponse>> call, Response<HttpResponse<GetRvcGamesResponse>> response) {
                // A reply needs both data and a non-null game list. Otherwise the caller hears "no
                // games" and the old cache is kept.
                if (ResponseChecks.hasData(response) && response.body().getData().getRvcGames() != null) {
                    List<RvcGame> list = response.body().getData().getRvcGames();
                    // Clearing and refilling under one lock means a lookup never sees a
                    // half-replaced list.
                    synchronized (games) {
                        games.clear();
                        games.addAll(list);
                    }
                    // The callback gets the reply's own list rather than the cache.
                    callback.onFetched(list);
                } else {
                    callback.onError("no games");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetRvcGamesResponse>> call, Throwable t) {
                // The message passed on may be null.
                callback.onError(t.getMessage());
            }
        });
    }

    /** The loaded game with this id, or null. */
    public RvcGame findGameById(int id) {
        synchronized (games) {
            for (RvcGame game : games) {
                // If ids repeat, the first match wins.
                if (game.getId() == id) {
                    return game;
                }
            }
        }
        return null;
    }
}
