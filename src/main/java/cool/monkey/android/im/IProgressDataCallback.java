/*
 * Adds a progress hook, taking a position and target typed DATA, to the data callback.
 */
package cool.monkey.android.im;

public interface IProgressDataCallback<DATA> extends IDataCallback<DATA> {

    void onProgressData(DATA position, DATA target);
}
