package com.jt.bgr;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The start command's host part (Robolectric stands in for the device): it starts both server
 * stand-ins on 127.0.0.1, launches BingoRoulette and plays the device's part from standard input,
 * a command a line: "tap X Y" (1280x720 game coordinates), "back", "type ID TEXT" and "click ID"
 * on the front screen's views, "ok" for the front dialog's button, "wait SECONDS". After each line
 * it prints the intents the game started and writes the screen to a PNG whose name it prints. It
 * ends on end of input or when the game ends itself.
 */
public class Play {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Session.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Session {

		GameHost host;

		@Test
		public void play() throws IOException {
			AccountServer accounts = new AccountServer();
			accounts.notice = "빙고룰렛에 오신 것을 환영합니다!";
			GameServer rooms = new GameServer();
			accounts.start();
			rooms.start();
			host = GameHost.start();
			File dir = new File("target/screens");
			dir.mkdirs();
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			String line;
			int n = 0;
			while (!host.exited() && (line = in.readLine()) != null) {
				String[] w = line.trim().split(" ", 3);
				try {
					run(w);
				} catch (RuntimeException e) {
					System.out.println("cannot: " + line + " (" + e + ")");
				}
				host.pause(300);
				for (Intent i = host.nextStarted(); i != null; i = host.nextStarted()) {
					System.out.println("started: " + i.toUri(0));
				}
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				if (dialog != null && dialog.isShowing()) {
					System.out.println("dialog: " + shadowOf(dialog).getMessage());
				}
				File png = new File(dir, String.format("screen-%03d.png", ++n));
				try (OutputStream out = new FileOutputStream(png)) {
					screen().compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				System.out.println("screen: " + png.getPath());
			}
			System.out.println(host.exited() ? "the game ended" : "end of input");
			host.stop();
			rooms.stop();
			accounts.stop();
		}

		void run(String[] w) {
			switch (w[0]) {
				case "tap":
					host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
					break;
				case "back":
					host.back();
					break;
				case "type":
					((EditText) view(w[1])).setText(w.length > 2 ? w[2] : "");
					break;
				case "click":
					view(w[1]).performClick();
					break;
				case "ok":
					host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
					((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
					break;
				case "wait":
					host.pause((long) (Double.parseDouble(w[1]) * 1000));
					break;
				case "":
					break;
				default:
					System.out.println("unknown: " + w[0]);
			}
		}

		View view(String id) {
			int res = host.front.getResources().getIdentifier(id, "id", host.front.getPackageName());
			return host.front.findViewById(res);
		}

		// the game's last frame, or the front screen drawn
		Bitmap screen() {
			if (host.front == null) {
				return host.surface.frame();
			}
			View v = host.front.getWindow().getDecorView();
			Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			v.draw(new Canvas(b));
			return b;
		}
	}
}
