/*
 * Extends IDataCallback with a progress method that passes two DATA values: the data and the
 * progress.
 */
package world.holla.lib;

public interface IProgressDataCallback<DATA> extends IDataCallback<DATA>{

	void onProgressData(DATA data, DATA progress);

}
