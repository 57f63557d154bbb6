/*
 * Playback controls and track queries that the screens call on the service's binder. Every method
 * declares RemoteException, so callers catch it, though MediaPlaybackService's in-process binder
 * declares no checked exception.
 */
package com.valrovex.sound.mp3songs;

import android.os.RemoteException;

/** MediaPlaybackService's Binder, as its screens call it. */
public interface IMediaPlaybackService {
	void open(long[] list, int position) throws RemoteException;
	boolean isPlaying() throws RemoteException;
	void play() throws RemoteException;
	void pause() throws RemoteException;
	void togglePlayback() throws RemoteException;
	void prev() throws RemoteException;
	void next() throws RemoteException;
	long position() throws RemoteException;
	long duration() throws RemoteException;
	long bufferedPosition() throws RemoteException;
	void seek(long pos) throws RemoteException;
	String getTrackName() throws RemoteException;
	String getArtistName() throws RemoteException;
	String getAlbumName() throws RemoteException;
	long getAlbumId() throws RemoteException;
}
