/*
 * Static helpers shared by the screens: number and time formatting, string interleaving, drawables
 * built from tiny generated pixmaps, the stats header table, a per-install id kept in a local
 * file, XOR-plus-Base64 encoding and accent stripping. buildStatsTable ties several of them
 * together: rgbColor colors its labels, solidDrawable paints its background and stripAccents
 * cleans the player name. getInstallationId caches its result in a static field, so the file is
 * read once per run unless the read throws.
 */
package com.altatro.pocketsudoku;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Base64Coder;

import java.text.Normalizer;
import java.util.UUID;

public final class Utils {

    /**
     * Cache for getInstallationId; null until its first successful call.
     */
    private static String installationId = null;

    public static String groupDigits(int number) {
        StringBuilder builder = new StringBuilder();
        builder.append(number);
        // The step is four because each inserted space shifts the next three-digit boundary one
        // further left. For 1234567, spaces go in at 7, 4 and 1, giving "1 234 567 ", and the loop
        // stops at i = 12 against length 10. The result always ends with a space.
        for(int i = 0; i < builder.length(); i += 4) builder.insert(builder.length() - i, ' ');
        return builder.toString();
    }

    public static Table buildStatsTable() {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.getFont(Assets.Fonts.GULIM48);
        labelStyle.fontColor = rgbColor(34, 131, 177);

        Label.LabelStyle labelUserStyle = new Label.LabelStyle();
        labelUserStyle.font = Assets.getFont(Assets.Fonts.GULIM48);
        labelUserStyle.fontColor = rgbColor(206, 208, 210);

        Table statsTable = new Table();
        statsTable.background(solidDrawable(rgbColor(25, 25, 25)));

        // Games played is the sum of the three per-difficulty counters in the saved stats.
        int totalGames = SaveManager.stats.values.get("gamesEasy") + SaveManager.stats.values.get("gamesMedium") + SaveManager.stats.values.get("gamesHard");
        statsTable.add(new Label("" + totalGames, labelStyle)).padLeft(40).padRight(20);

        // A null player name shows "Guest"; any other name has its accents stripped first.
        String playerName = SudokuGame.services.getPlayerName();
        if(playerName == null) playerName = "Guest";
        else playerName = stripAccents(playerName);
        statsTable.add(new Label(playerName, labelUserStyle)).expandX().left();

        int totalGlobalScore = SaveManager.stats.values.get("scoreTotalEasy") + SaveManager.stats.values.get("scoreTotalMedium") + SaveManager.stats.values.get("scoreTotalHard");
        statsTable.add(new Label("" + totalGlobalScore, labelStyle)).padRight(40).row();

        // The second row is the progress nine-patch, spanning all three columns of the first row.
        NinePatch ninePatch = Assets.getAtlas(Assets.Atlases.GUI).createPatch(Assets.Regions.PROGRESS.name());
        statsTable.add(new Image(ninePatch)).expandX().fillX().padLeft(40).padRight(40).padTop(5).colspan(3);

        return statsTable;
    }

    /**
     * Builds a 1x3 pixmap from three colors. thirdTrans gets a third of color.w and fifthTrans a
     * fifth. For example, w 0.9 gives 0.3 and 0.18.
     */
    public static Drawable gradientDrawable(Color color) {
        Pixmap pm = new Pixmap(1, 3, Pixmap.Format.RGBA8888);

        Color thirdTrans = new Color(color);
        Color fifthTrans = new Color(color);
        thirdTrans.a = color.a / 3;
        fifthTrans.a = color.a / 5;

        pm.setColor(thirdTrans);
        pm.drawPixel(0, 0);

        pm.setColor(color);
        pm.drawPixel(0, 1);

        pm.setColor(fifthTrans);
        pm.drawPixel(0, 2);

        Texture texture = new Texture(pm);
        // The pixmap can be disposed once the Texture is built from it; the texture lives on
        // inside the returned drawable.
        pm.dispose();
        return new SpriteDrawable(new Sprite(texture));
    }

    /**
     * Builds a one-pixel texture of the given color, which the drawable stretches to whatever size
     * it is drawn at; every call makes a new texture.
     */
    public static Drawable solidDrawable(Color color) {
        Pixmap pm = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pm.setColor(color);
        pm.drawPixel(0, 0);

        Texture texture = new Texture(pm);
        pm.dispose();
        return new SpriteDrawable(new Sprite(texture));
    }

    public static Color rgbColor(int r, int g, int b) {
        // The factor is 1/255, mapping channels 0..255 to 0..1, so 128 gives about 0.502; alpha is
        // always opaque.
        return new Color(0.003921569f * r, 0.003921569f * g, 0.003921569f * b, 1f);
    }

    public static String interleave(String str1, String str2) {
        StringBuilder builder = new StringBuilder();
        // n grows by 2 from -1, so inserts land at 1, 3, 5 and so on, each after one char of the
        // longer string. ("abcd", "xy") gives "axbycd". With equal lengths the else branch runs,
        // so str2 leads: ("ab", "xy") gives "xayb". An empty shorter string leaves the longer one
        // unchanged.
        int n = -1;
        if (str1.length() > str2.length()) {
            builder = new StringBuilder(str1);
            for(int i = 0, j = 0; i < str2.length(); j++, i++) {
                n += 2;
                builder.insert(n, str2.charAt(j));
            }
        } else {
            builder = new StringBuilder(str2);
            for(int i = 0, j = 0; i < str1.length(); j++, i++) {
                n += 2;
                builder.insert(n, str1.charAt(j));
            }
        }

        return builder.toString();
    }

    public static String formatTime(long seconds) {
        StringBuilder builder = new StringBuilder();
        // Anything over 3599 seconds is capped at 59:59; otherwise 125 gives mins 2 and secs 5,
        // padded to "02:05".
        if(seconds > 3599) builder.append("59:59");
        else {
            int mins = (int) ((seconds % 3600) / 60);
            int secs = (int) (seconds % 60);
            if(mins < 10) builder.append('0');
            builder.append(mins + ":");
            if(secs < 10) builder.append('0');
            builder.append(secs);
        }

        return builder.toString();
    }

    public static String getInstallationId() {
        if(installationId == null) {
            FileHandle file = Gdx.files.local("INSTALLATION");
            try {
                // On the first run a random UUID is written as the id, and later runs read the
                // same file back while it is kept. Both directions use the platform default
                // charset.
                if (!file.exists()) file.writeBytes(UUID.randomUUID().toString().getBytes(), false);
                installationId = new String(file.readBytes());
            }
            catch (Exception e) {
                // Any failure is rethrown unchecked and leaves the cache null, so the next call
                // tries again.
                throw new RuntimeException(e);
            }
        }

        return installationId;
    }

    public static String xorEncode(String source, String key) {
        byte[] b = xorBytes(source.getBytes(), key.getBytes());

        return Base64Coder.encodeLines(b);
    }

    public static String xorDecode(String source, String key) {
        byte[] b = xorBytes(Base64Coder.decodeLines(source), key.getBytes());

        return new String(b);
    }

    private static byte[] xorBytes(byte[] source, byte[] key) {
        byte[] buffer = new byte[source.length];

        // Repeating-key XOR: byte i uses key byte i mod key length, so a 3-byte key covers bytes
        // 0,1,2,0,1 and so on. Applying it twice with the same key restores the input, which is
        // why xorDecode reuses it after Base64 decoding. With a zero-length key and a non-empty
        // source, the modulo throws ArithmeticException.
        for(int i = 0; i < source.length; i++) buffer[i] = (byte) (source[i] ^ key[i % key.length]);

        return buffer;
    }

    private static String stripAccents(String s) {
        if(Gdx.app.getType().equals(Application.ApplicationType.iOS)) {
            // on iOS, replace a fixed set of accented characters by their plain forms
            String[] accentedChars = new String[]{"ě", "š", "č", "ř", "ž", "ý", "á", "í", "é", "ú", "ů", "ą", "â", "ã", "ä", "å", "à", "ê", "ë"};
            String[] replaceChars = new String[]{"e", "s", "c", "r", "z", "y", "a", "i", "e", "u", "u", "a", "a", "a", "a", "a", "a", "e", "e"};

            for (int i = 0; i < accentedChars.length; i++) {
                // replaceAll takes a regex, and each single letter matches itself; the uppercase
                // form is replaced first, then the lowercase one.
                s = s.replaceAll(accentedChars[i].toUpperCase(), replaceChars[i].toUpperCase()).replaceAll(accentedChars[i], replaceChars[i]);
            }
            return s;
        }

        // NFD splits an accented letter into its base letter plus combining marks, and dropping
        // all non-ASCII keeps the base, so "é" becomes "e"; characters with no ASCII base vanish
        // entirely.
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }
}
