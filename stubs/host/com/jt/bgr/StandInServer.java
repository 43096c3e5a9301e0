package com.jt.bgr;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * What the two server stand-ins share: they listen on 127.0.0.1 at their port and serve each
 * connection on a thread of its own until stop().
 */
abstract class StandInServer {

	final int port;
	final Set<Socket> open = new HashSet<>();
	ServerSocket server;
	Thread listener;

	StandInServer(int port) {
		this.port = port;
	}

	abstract void serve(Socket s) throws IOException;

	public void start() throws IOException {
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress("127.0.0.1", port));
		listener = new Thread(new Runnable() {
			public void run() {
				while (true) {
					final Socket s;
					try {
						s = server.accept();
					} catch (IOException e) {
						return;
					}
					synchronized (open) {
						open.add(s);
					}
					Thread c = new Thread(new Runnable() {
						public void run() {
							try {
								serve(s);
							} catch (IOException e) {
							} finally {
								close(s);
							}
						}
					});
					c.setDaemon(true);
					c.start();
				}
			}
		});
		listener.setDaemon(true);
		listener.start();
	}

	// the port is free again once this returns: the listening thread has let go of it
	public void stop() {
		try {
			server.close();
			listener.join();
		} catch (IOException | InterruptedException e) {
		}
		synchronized (open) {
			for (Socket s : new ArrayList<>(open)) {
				close(s);
			}
		}
	}

	void close(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
		}
		synchronized (open) {
			open.remove(s);
		}
	}
}
