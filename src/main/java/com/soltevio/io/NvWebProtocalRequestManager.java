/*
 * Runs HTTP requests for native code on a pool of worker threads and reports results back through
 * two native callbacks. startRequest records each request in m_requestMap by id, appends it to a
 * FIFO queue guarded by this object's monitor, and may add a worker. Each worker takes a queued
 * request, runs the exchange through HttpURLConnection, and posts the header and completion
 * callbacks to the main looper through m_handler. Per-request timeouts run on a lazily created
 * Timer that marks the request expired and posts an abort to the same handler. release aborts
 * everything, stops the timer, sets m_exiting, wakes all workers and joins them.
 */
package com.soltevio.io;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class NvWebProtocalRequestManager {
    /**
     * One HTTP exchange: startRequest fills the request fields and the worker fills the response
     * fields; m_timerTask is set only when a timeout was given.
     */
    class Request
    {
        public long m_id;
        public String m_urlStr;
        public String m_requestMethod;
        public Map<String, String> m_requestHeaderMap;
        public byte[] m_requestBody;
        public int m_responseCode = 0;
        public byte[] m_responseData = null;
        public int m_responseDataSizeInBytes = 0;
        public TimerTask m_timerTask  = null;
        /**
         * m_aborted is polled by ProcessRequest at fixed checkpoints, and m_expired, set only by
         * the timer task, makes such an abort return ERROR_TIMEOUT instead of ERROR_ABORTED.
         */
        public  AtomicBoolean m_aborted = new AtomicBoolean(false);
        public  AtomicBoolean m_expired = new AtomicBoolean(false);
    }

    /**
     * Worker loop: takes the oldest queued request, processes it outside the lock, then posts the
     * result unless it was aborted.
     */
    @NBSInstrumented
    class Worker extends Thread
    {
        /**
         * True while ProcessRequest runs; startRequest reads it to decide whether the pool must
         * grow.
         */
        public AtomicBoolean m_working = new AtomicBoolean( false );

        public void run()
        {
            while( true )
            {
                Request request = null;
                synchronized( NvWebProtocalRequestManager.this )
                {
                    // The exit flag is tested before the queue, so once release sets it and clears
                    // the queue, every worker leaves even if it was just woken.
                    if( m_exiting.get() )
                    {
                        break;
                    }

                    if( !m_requestQueue.isEmpty() )
                    {
                        request = m_requestQueue.remove( 0 );
                    }
                    else
                    {
                        try
                        {
                            // wait releases the monitor until startRequest or release calls
                            // notifyAll; afterwards the loop re-checks the flag and queue, so a
                            // wakeup with nothing queued just waits again.
                            NvWebProtocalRequestManager.this.wait();
                        }
                        catch( InterruptedException e ) {
                            Log.w(TAG, "" + e.getMessage());
                            break;
                        }
                    }
                }

                if( request != null )
                {
                    m_working.set( true );
                    final int retCode = ProcessRequest( request );
                    m_working.set( false );
                    // An ERROR_ABORTED result posts nothing, so an explicit abort never reaches
                    // nativeRequestFinished from here; doAbortRequest has already removed the
                    // request from m_requestMap.
                    if (retCode != ERROR_ABORTED) {
                        final Request req = request;
                        // Posting to the main looper puts map removal, timer cancellation and the
                        // finish callback on the same thread as timeout aborts; because the header
                        // callback was posted earlier from this thread, it runs first.
                        m_handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (m_requestMap.remove(req.m_id) == null) {
                                    Log.e(TAG, "Remove a non-exist request! id=" + req.m_id);
                                }
                                // Cancelling the pending timer stops a finished request from later
                                // being marked expired and aborted.
                                if (req.m_timerTask != null) {
                                    req.m_timerTask.cancel();
                                    req.m_timerTask = null;
                                }
                                nativeRequestFinished(m_managerId, req.m_id, retCode, req.m_responseData, req.m_responseDataSizeInBytes);
                            }
                        });
                    }
                }
            }
        }

        /**
         * Returns one of the ERROR codes. m_aborted is checked before connecting, after
         * connecting, after writing the body and before each body read; at each check it returns
         * ERROR_TIMEOUT if the request expired, else ERROR_ABORTED.
         */
        private int ProcessRequest( Request request )
        {
            int retCode = ERROR_OK;
            boolean connected = false;
            HttpURLConnection connection = null;
            try {
                if( request.m_aborted.get() )
                {
                    return ( request.m_expired.get() ? ERROR_TIMEOUT : ERROR_ABORTED );
                }

                // A malformed URL throws MalformedURLException, which is an IOException, so it
                // ends as ERROR_NETWORK.
                URL url = new URL(request.m_urlStr);
                connection = (HttpURLConnection) NBSInstrumentation.openConnection((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection()));
                connection.setRequestMethod( request.m_requestMethod );
                // The body is only sent for POST or PUT with a non-null body; for any other method
                // it is ignored.
                if( request.m_requestBody != null
                        && ( request.m_requestMethod.equals("POST") || request.m_requestMethod.equals("PUT") ) )
                {
                    connection.setDoOutput( true );
                }

                Map<String, String> reqHeaderMap = request.m_requestHeaderMap;
                if( reqHeaderMap != null )
                {
                    for( Map.Entry<String, String> entry: reqHeaderMap.entrySet() )
                    {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                // The 30 s connect timeout and 10 s read timeout apply until the headers arrive;
                // the body uses the short timeout set later.
                connection.setConnectTimeout( m_connectionTimeoutMs );
                connection.setReadTimeout( m_connectionReadTimeoutMs );

                connection.connect();

                // From here on the connection is disconnected whichever way we leave
                connected = true;

                if( request.m_aborted.get() )
                {
                    return ( request.m_expired.get() ? ERROR_TIMEOUT : ERROR_ABORTED );
                }

                if( connection.getDoOutput() )
                {
                    connection.getOutputStream().write( request.m_requestBody );
                    if( request.m_aborted.get() )
                    {
                        return ( request.m_expired.get() ? ERROR_TIMEOUT : ERROR_ABORTED );
                    }
                }

                // getResponseCode blocks until the status line is read, bounded by the 10 s read
                // timeout.
                request.m_responseCode = connection.getResponseCode();
                Map<String, List<String>> headerMap = connection.getHeaderFields();
                String responseHeader = "";
                // Flattens headers into "Name:value\r\n" lines using only each name's first value;
                // the null key for the status line is skipped, e.g. Content-Type [text/html] gives
                // "Content-Type:text/html\r\n".
                for( Map.Entry<String, List<String>> entry : headerMap.entrySet() )
                {
                    String headerName = entry.getKey();
                    if (headerName != null && !headerName.isEmpty()) {
                        List<String> headerValues = entry.getValue();
                        String headerValue = "";
                        headerValue += headerName;
                        headerValue += ":";
                        headerValue += headerValues.get( 0 );
                        headerValue += "\r\n";
                        responseHeader += headerValue;
                    }
                }

                final String headerMsg = responseHeader;
                m_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        nativeHeaderReady( m_managerId, request.m_id, request.m_responseCode, headerMsg );
                    }
                });

                // A 30 ms read timeout makes each read return often, so the loop can see an abort
                // quickly; the timeouts are summed below into a real limit.
                connection.setReadTimeout( m_bodyReadTimeoutMs );

                // For status 400 or above the body comes from the error stream; a null stream
                // means no body, so the result is ERROR_OK with null data.
                InputStream fis = ( request.m_responseCode >= 400 ) ? connection.getErrorStream() : connection.getInputStream();
                if( fis == null )
                {
                    return ERROR_OK;
                }
                // Data is handed to appendResponseData only in full 128 KB chunks, plus one final
                // partial chunk at end of stream.
                final int bufferSize = 128 * 1024;
                byte[] buffer = new byte[ bufferSize ];
                int bufferUsedSize = 0;
                int readSize = 0;
                int readTimeoutCount = 0;
                while (true) {
                    if( request.m_aborted.get() )
                    {
                        return ( request.m_expired.get() ? ERROR_TIMEOUT : ERROR_ABORTED );
                    }

                    try
                    {
                        readSize = fis.read( buffer, bufferUsedSize, bufferSize - bufferUsedSize );
                        if( readSize < 0 )
                        {
                            if( bufferUsedSize > 0 )
                            {
                                // The whole buffer is passed with its used size, so for a
                                // 1000-byte body m_responseData is a 131072-byte array while
                                // m_responseDataSizeInBytes is 1000.
                                appendResponseData( request, buffer, bufferUsedSize );
                            }
                            break;
                        }
                        else
                        {
                            bufferUsedSize += readSize;

                            if( bufferUsedSize >= bufferSize )
                            {
                                appendResponseData( request, buffer, bufferUsedSize );
                                // A fresh buffer is needed because appendResponseData may have
                                // kept the old array as m_responseData.
                                buffer = new byte[ bufferSize ];
                                bufferUsedSize = 0;
                            }
                            // Only consecutive read timeouts count towards the limit
                            readTimeoutCount = 0;
                        }
                    }
                    catch( SocketTimeoutException e)
                    {
                        // Each consecutive timeout adds 30 ms; 333 of them give 9990, which is not
                        // over 10000, so the 334th (10020) ends the request with ERROR_NETWORK.
                        readTimeoutCount += m_bodyReadTimeoutMs;
                        if( readTimeoutCount > m_bodyReadRealTimeoutMs )
                        {
                            Log.e(TAG, "Read timeout!");
                            return ERROR_NETWORK;
                        }
                    }
                }
            }
            catch( IOException e)
            {
                retCode = ERROR_NETWORK;
                Log.e( TAG, "" + e.getMessage() );
            }
            catch( Exception e)
            {
                Log.e( TAG, "" + e.getMessage() );
                retCode = ERROR_UNKNOWN;
            }
            finally
            {
                // Disconnect only after connect succeeded; any exception from it is swallowed so
                // it cannot replace retCode.
                if( connected )
                {
                    try
                    {
                        connection.disconnect();
                    }
                    catch (Exception e) {

                    }
                }
            }

            // Still ERROR_OK when the body loop ended at end of stream.
            return retCode;
        }
    }


    private static final String TAG = "Http Request Manager";
    /**
     * Result codes passed to nativeRequestFinished; ERROR_ABORTED also suppresses the worker's
     * callback.
     */
    private static final int ERROR_OK = 0;
    private static final int ERROR_UNKNOWN = 1;
    private static final int ERROR_NETWORK = 2;
    private static final int ERROR_TIMEOUT = 3;
    private static final int ERROR_ABORTED = 4;
    private static final int m_connectionTimeoutMs = 30 * 1000;
    private static final int m_connectionReadTimeoutMs = 10 * 1000;
    /**
     * Per-read body timeout in milliseconds; m_bodyReadRealTimeoutMs bounds their consecutive sum.
     */
    private static final int m_bodyReadTimeoutMs = 30;
    private static final int m_bodyReadRealTimeoutMs = 10 * 1000;

    /**
     * Bound to the main looper; every native callback and every timeout abort runs through it.
     */
    private Handler m_handler = new Handler( Looper.getMainLooper() );
    private long m_managerId;
    private int m_maxWorkerNum;
    /**
     * Created on the first request with a non-zero timeout and cancelled in release.
     */
    private Timer m_timer = null;
    private AtomicBoolean m_exiting = new AtomicBoolean(false);
    /**
     * Pending requests in arrival order, guarded by this object's monitor; m_requestMap keeps
     * requests by id until they finish or are aborted.
     */
    private ArrayList< Request > m_requestQueue = new ArrayList< Request >();
    private Map< Long, Request > m_requestMap = new HashMap< Long, Request >();
    private ArrayList< Worker > m_workers = new ArrayList< Worker >();

    public NvWebProtocalRequestManager( long managerId, int maxWorkerNum )
    {
        m_managerId = managerId;
        // Zero or negative worker counts become 1.
        m_maxWorkerNum = Math.max( 1, maxWorkerNum );
    }

    /**
     * The first chunk is adopted without copying; later chunks are copied with the old data into
     * an exactly sized array, e.g. 131072 bytes then 500 give 131572.
     */
    private void appendResponseData( Request request, byte[] buffer, int numBytes )
    {
        if( request.m_responseData == null )
        {
            request.m_responseData = buffer;
            request.m_responseDataSizeInBytes = numBytes;
        }
        else
        {
            int oldDataSize = request.m_responseDataSizeInBytes;
            int newDataSize = oldDataSize + numBytes;
            byte[] combinedData = new byte[ newDataSize ];
            System.arraycopy( request.m_responseData, 0, combinedData, 0, oldDataSize );
            System.arraycopy( buffer, 0, combinedData, oldDataSize, numBytes );
            request.m_responseData = combinedData;
            request.m_responseDataSizeInBytes = newDataSize;
        }
    }

    /**
     * printError is true for explicit aborts and false for timer aborts. Setting m_aborted lets a
     * running worker stop at its next checkpoint. Only a timer abort of a request still in the
     * queue reports ERROR_TIMEOUT here, since no worker will ever take it; explicit aborts get no
     * completion callback.
     */
    private void doAbortRequest( long requestId, boolean printError )
    {
        Request request = m_requestMap.get( requestId );
        if( request == null )
        {
            if( printError )
            {
                Log.e(TAG, "Failed to find request! id=" + requestId);
            }
            return;
        }

        request.m_aborted.set( true );

        if( request.m_timerTask != null )
        {
            request.m_timerTask.cancel();
            request.m_timerTask = null;
        }

        boolean removedFromQueue;
        synchronized(this)
        {
            removedFromQueue = m_requestQueue.remove( request );
        }
        m_requestMap.remove( requestId );
        if( removedFromQueue && !printError )
        {
            nativeRequestFinished( m_managerId, requestId, ERROR_TIMEOUT, null, 0 );
        }
    }

    public void abortRequest( long requestId )
    {
        doAbortRequest( requestId,true );
    }

    /**
     * Each abortRequest removes its entry from m_requestMap, so the loop ends; joining then waits
     * for workers to leave running requests at their next abort checkpoint.
     */
    public void release()
    {
        while( !m_requestMap.isEmpty() )
        {
            abortRequest( m_requestMap.entrySet().iterator().next().getKey() );
        }

        if( m_timer != null )
        {
            m_timer.cancel();
            m_timer = null;
        }

        synchronized( this )
        {
            m_exiting.set( true );

            m_requestQueue.clear();
            NvWebProtocalRequestManager.this.notifyAll();
        }

        for( Worker worker : m_workers )
        {
            try {
                worker.join();
            } catch( InterruptedException e )
            {
                Log.w(TAG, "" + e.getMessage());
            }
        }

        m_workers.clear();
    }

    /**
     * Implemented in native code, which receives m_managerId to identify this manager.
     */
    private native void nativeHeaderReady( long r_mgrId, long r_RequestId, int r_code, String headerMsg );
    private native void nativeRequestFinished( long mgrId, long requestId, int retCode, byte[] buffer, int bufferSize );

    /**
     * Returns false for an id already in m_requestMap, and the new request is then never queued;
     * otherwise queues it, may add a worker and arms the timeout.
     */
    public boolean startRequest( long requestId, String urlStr, String requestMethod,
                                 Map< String, String> requestHeaderMap, byte[] requestBody, long timeoutMs)
    {
        Request request = new Request();
        request.m_id = requestId;
        request.m_urlStr = urlStr;
        request.m_requestMethod = requestMethod;
        request.m_requestHeaderMap = requestHeaderMap;
        request.m_requestBody = requestBody;

        Request old = m_requestMap.put( requestId, request );
        if( old != null )
        {
            Log.e(TAG, "Request already exists! id=" + requestId);
            return false;
        }

        synchronized( this )
        {
            m_requestQueue.add( request );
            NvWebProtocalRequestManager.this.notifyAll();
        }

        // Grow the pool only when every existing worker is busy
        boolean createNew = m_workers.isEmpty();
        // Grows only when below the limit and every worker is busy, e.g. two workers both working
        // with a limit of 4 adds a third; one idle worker means no growth.
        if( !createNew && m_workers.size() < m_maxWorkerNum )
        {
            createNew = true;
            for( Worker worker : m_workers )
            {
                if( !worker.m_working.get() )
                {
                    createNew = false;
                    break;
                }
            }
        }

        if( createNew )
        {
            Worker worker = new Worker();
            worker.start();
            m_workers.add( worker );
            Log.d(TAG, "Worker number grows to " + m_workers.size());
        }

        // A timeoutMs of 0 means the request never expires.
        if( timeoutMs != 0 )
        {
            if( m_timer == null )
            {
                m_timer = new Timer();
            }

            // Runs on the Timer thread: it marks the request expired there, then posts the abort
            // so doAbortRequest runs on the main looper like the completion callbacks.
            request.m_timerTask = new TimerTask() {
                @Override
                public void run() {
                    request.m_expired.set( true );
                    m_handler.post(new Runnable() {
                        @Override
                        public void run() {
                            doAbortRequest( request.m_id, false );
                        }
                    });
                }
            };
            m_timer.schedule( request.m_timerTask, timeoutMs );
        }

        // True once the request is queued; results arrive later through the native callbacks.
        return true;
    }
}
