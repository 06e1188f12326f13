/*
 * Applies a byte-substitution cipher to files. Each byte is replaced by looking it up, offset by
 * 128, in one of two static 256-entry tables that every instance shares. The tables are filled
 * either by init with fixed values or by setEncrypt and setDecrypt from a pattern, which
 * getPattern can generate and isPattern can check. setDecrypt derives the inverse of the pattern,
 * so decrypt undoes encrypt when the pattern is a permutation. encrypt() streams the source file
 * to the destination in 1024-byte blocks on an AsyncTask and reports percentage progress to the
 * ProgressBar, while decrypt() does the same copy synchronously on the calling thread.
 */
package com.telretec.manager;

import android.os.AsyncTask;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;

public class Crypt {

	/**
	 * Substitution table for encryption: a byte b is replaced by encrypt[b + 128]. It is static,
	 * so calling setEncrypt or init on any instance changes the output of every instance's
	 * encrypt.
	 */
	static byte[] encrypt= new byte[256];
	/**
	 * Inverse table read by decrypt(byte[]). setDecrypt replaces the whole array reference,
	 * whereas init writes into whichever array the field currently holds.
	 */
	static byte[] decrypt= new byte[256];

	private String source;
	private String destination;
	private ProgressBar progressBar;

	/**
	 * Leaves source, destination and progress bar null. Source and destination must be set through
	 * the setters before a file operation, and encrypt() also needs the progress bar, which only
	 * the three-argument constructor sets.
	 */
	public Crypt() {

	}

	public Crypt(String source, String destination, ProgressBar progressBar) {
		this.source = source;
		this.destination = destination;
		this.progressBar = progressBar;
	}
	
	/**
	 * Runs the encryption copy off the UI thread. doInBackground reads the outer instance's
	 * source, destination and shared tables, and onProgressUpdate runs on the UI thread, where the
	 * ProgressBar may be touched.
	 */
	public class UpdateProgress extends AsyncTask<Void, Integer, Boolean> {
		
		int progress;
		
		@Override
		protected void onPreExecute() {
			progress = 0;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// values[0] is the percentage passed to publishProgress, from 0 to 100, so this
			// assumes the bar's maximum is 100.
			progressBar.setProgress(values[0]);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			File input = new File(getSource());
			File output = new File(getDestination());

			// try-with-resources closes both streams whether the loop finishes or throws. Opening
			// the output stream creates or truncates the destination file, so the destination must
			// not be the same file as the source.
			try (FileInputStream inp = new FileInputStream(input); FileOutputStream outf = new FileOutputStream(output)) {
				byte[] buffer = new byte[1024];
				int count = 0;
				
				long transfer = 0;
				// The size is read once before copying. An empty file never reaches the percentage
				// line, because the first read already returns -1, so there is no division by a
				// zero size.
				long size = input.length();

				while (true) {
					count = inp.read(buffer, 0, buffer.length);
					if (count == -1) {
						break;
					}				
					transfer += count;
					// Gives the percent of bytes read so far, rounded down. For example, after
					// 1024 of 4096 bytes this is floor(0.25 * 100) = 25, and after the final block
					// it is 100.
					int percent = (int) Math.floor(((double) transfer / size) * 100);
					// publishProgress only queues the value; onProgressUpdate applies it later on
					// the UI thread, once per block.
					publishProgress(percent);
					// The whole 1024-byte buffer is transformed, but only the first count bytes
					// are written, so leftover bytes from an earlier, longer read never reach the
					// output. The name encrypt resolves here to the outer Crypt.encrypt(byte[]).
					outf.write(encrypt(buffer), 0, count);
				}
			} catch (IOException e) {
				System.err.println("Hubo un error de entrada/salida!!!");
				// false becomes the task's result, and whatever part of the destination was
				// already written stays on disk.
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {		
		}

	}

	// the task's result is false where the file could not be read or written
	public AsyncTask<Void, Integer, Boolean> encrypt() {
		// execute starts the task and returns it at once; AsyncTask expects this call on the UI
		// thread. The caller can obtain the Boolean result through the task's get(), which blocks
		// until doInBackground finishes.
		return new UpdateProgress().execute();
	}

	// false where the file could not be read or written
	public boolean decrypt() {
		// Uses the same block loop as the task's doInBackground, but runs on the caller's thread,
		// reports no progress and uses the inverse table. Source and destination must differ,
		// because opening the output truncates it.
		File input = new File(getSource());
		File output = new File(getDestination());

		try (FileInputStream inp = new FileInputStream(input); FileOutputStream outf = new FileOutputStream(output)) {
			byte[] buffer = new byte[1024];
			int count = 0;

			while (true) {
				count = inp.read(buffer, 0, buffer.length);
				if (count == -1) {
					break;
				}
				// As in encryption, the whole block is transformed but only count bytes are
				// written.
				outf.write(decrypt(buffer), 0, count);
			}
		} catch (IOException e) {
			System.err.println("Hubo un error de entrada/salida!!!");
			return false;
		}
		return true;
	}

	public void desordenar() {

		int MAX=256;
		int[] array= new int[MAX];
		int[] array_nuevo= new int[MAX];
		byte[] encriptado= new byte[1024];

		for(int i = 0; i<MAX;i++) {
			array[i]=i;
		}

		int a,aux;

		for(int i = 0; i<MAX;i++) {
			a=(int)(Math.random()*MAX);
			aux=array[i];
			array[i]=array[a];
			array[a]=aux;
		}

		for(int i = 0 ; i < MAX ;i++)
			encriptado[i] = (byte)(array[i]-128);
	}

	// First 256 bytes: a shuffled permutation of all byte values; the rest is random filler.
	public byte[] getPattern() {
		
		int MAX=256;
		int[] array= new int[MAX];
		byte[] encriptado= new byte[1024];
		// One SecureRandom instance drives both the shuffle and the filler bytes.
		SecureRandom random = new SecureRandom();

		for(int i = 0; i<MAX;i++) {
			array[i]=i;
		}

		int a,aux;

		// Swaps each position with a randomly chosen one. Swaps alone keep array a permutation of
		// 0..255, so every value appears exactly once and the result passes isPattern.
		for(int i = 0; i<MAX;i++) {
			a=random.nextInt(MAX);
			aux=array[i];
			array[i]=array[a];
			array[a]=aux;
		}

		// Shifts 0..255 into the signed byte range -128..127, so array value 0 becomes byte -128
		// and 255 becomes 127.
		for(int i = 0 ; i < MAX ;i++)
			encriptado[i] = (byte)(array[i]-128);

		// nextInt(127) yields 0..126, so filler bytes are never negative. setEncrypt, setDecrypt
		// and isPattern read only the first 256 bytes, so the filler does not affect the tables.
		for(int i = MAX; i<1024; i++ )
			encriptado[i] = (byte)random.nextInt(127);

		return encriptado;
	}

	/**
	 * Copies the first 256 pattern bytes into the existing shared table one element at a time. The
	 * buffer needs at least 256 entries, otherwise an ArrayIndexOutOfBoundsException stops the
	 * copy partway and leaves the table partly overwritten. Check the pattern with isPattern
	 * first, since a repeated value would map two input bytes to the same output.
	 */
	public void setEncrypt(byte[] buffer) {
		for (int i = 0; i < 256; i++) {
			encrypt[i]=buffer[i];
		}
	}

	// Builds the inverse substitution table of the given pattern.
	public void setDecrypt(byte[] buffer) {
		// The table is built in a fresh array and assigned at the end, so the shared field is
		// replaced in a single step.
		byte[] temp = new byte[256];
		for (int i = 0; i < 256; i++) {
			if (buffer[i] < -128 || buffer[i] >= 128) {
				continue;
			}
			// Inverts the pattern. If buffer[3] is 10, encrypt sends byte -125 (index 3) to 10, so
			// temp[10 + 128] = temp[138] is set to 3 - 128 = -125. If the pattern repeats a value,
			// the later index wins and some entries stay 0.
			int index = buffer[i]+128;
			temp[index]=(byte)(i-128);
		}
		decrypt = temp;
	}
	
	/**
	 * Returns a new array of the same length and leaves the input unchanged. A byte b maps to
	 * encrypt[b + 128], so byte 5 reads index 133 and byte -128 reads index 0, and an empty array
	 * gives an empty result.
	 */
	public byte[] encrypt(byte[] array){
		byte[] answer = new byte[array.length];
		for (int i = 0; i < array.length; i++) {
			if (array[i] < -128 || array[i] >= 128) {
				continue;
			}
			int index = array[i]+128;
			answer[i]=encrypt[index];
		}
		return answer;
	}
	
	/**
	 * Mirrors encrypt(byte[]) using the inverse table. decrypt(encrypt(x)) equals x when both
	 * tables came from the same permutation, as setEncrypt and setDecrypt build them.
	 */
	public byte[] decrypt(byte[] array){
		byte[] answer = new byte[array.length];
		for (int i = 0; i < array.length; i++) {
			if (array[i] < -128 || array[i] >= 128) {
				continue;
			}
			int index = array[i]+128;
			answer[i]=decrypt[index];
		}
		return answer;
	}

	/**
	 * Loads a fixed pair of tables into the shared arrays, overwriting any pattern set earlier.
	 * Call this, or setEncrypt together with setDecrypt, before encrypting or decrypting files.
	 */
	public void init() {
		encrypt[  0]=(byte)(-61);
		encrypt[  1]=(byte) 64;
		encrypt[  2]=(byte) 43;
		encrypt[  3]=(byte)(-67);
		encrypt[  4]=(byte) 29;
		encrypt[  5]=(byte) 15;
		encrypt[  6]=(byte) 118;
		encrypt[  7]=(byte)(-50);
		encrypt[  8]=(byte)(-28);
		encrypt[  9]=(byte) 6;
		encrypt[ 10]=(byte)(-75);
		encrypt[ 11]=(byte) 87;
		encrypt[ 12]=(byte)(-128);
		encrypt[ 13]=(byte) 40;
		encrypt[ 14]=(byte) 13;
		encrypt[ 15]=(byte) 63;
		encrypt[ 16]=(byte) 124;
		encrypt[ 17]=(byte)(-68);
		encrypt[ 18]=(byte)(-127);
		encrypt[ 19]=(byte)(-112);
		encrypt[ 20]=(byte) 97;
		encrypt[ 21]=(byte) 8;
		encrypt[ 22]=(byte) 98;
		encrypt[ 23]=(byte)(-116);
		encrypt[ 24]=(byte)(-65);
		encrypt[ 25]=(byte)(-57);
		encrypt[ 26]=(byte)(-73);
		encrypt[ 27]=(byte)(-25);
		encrypt[ 28]=(byte) 66;
		encrypt[ 29]=(byte) 92;
		encrypt[ 30]=(byte) 48;
		encrypt[ 31]=(byte) 77;
		encrypt[ 32]=(byte) 68;
		encrypt[ 33]=(byte)(-24);
		encrypt[ 34]=(byte) 79;
		encrypt[ 35]=(byte)(-11);
		encrypt[ 36]=(byte)(-102);
		encrypt[ 37]=(byte) 94;
		encrypt[ 38]=(byte)(-121);
		encrypt[ 39]=(byte) 69;
		encrypt[ 40]=(byte)(-53);
		encrypt[ 41]=(byte)(-7);
		encrypt[ 42]=(byte) 125;
		encrypt[ 43]=(byte)(-92);
		encrypt[ 44]=(byte) 90;
		encrypt[ 45]=(byte) 104;
		encrypt[ 46]=(byte)(-6);
		encrypt[ 47]=(byte) 5;
		encrypt[ 48]=(byte)(-119);
		encrypt[ 49]=(byte)(-96);
		encrypt[ 50]=(byte)(-118);
		encrypt[ 51]=(byte)(-89);
		encrypt[ 52]=(byte)(-55);
		encrypt[ 53]=(byte)(-10);
		encrypt[ 54]=(byte) 108;
		encrypt[ 55]=(byte) 91;
		encrypt[ 56]=(byte)(-70);
		encrypt[ 57]=(byte)(-13);
		encrypt[ 58]=(byte)(-29);
		encrypt[ 59]=(byte)(-76);
		encrypt[ 60]=(byte)(-103);
		encrypt[ 61]=(byte) 12;
		encrypt[ 62]=(byte)(-40);
		encrypt[ 63]=(byte) 103;
		encrypt[ 64]=(byte) 93;
		encrypt[ 65]=(byte)(-45);
		encrypt[ 66]=(byte) 28;
		encrypt[ 67]=(byte) 107;
		encrypt[ 68]=(byte)(-48);
		encrypt[ 69]=(byte)(-114);
		encrypt[ 70]=(byte)(-12);
		encrypt[ 71]=(byte)(-39);
		encrypt[ 72]=(byte) 54;
		encrypt[ 73]=(byte)(-42);
		encrypt[ 74]=(byte) 1;
		encrypt[ 75]=(byte)(-111);
		encrypt[ 76]=(byte) 53;
		encrypt[ 77]=(byte) 121;
		encrypt[ 78]=(byte) 80;
		encrypt[ 79]=(byte) 0;
		encrypt[ 80]=(byte) 75;
		encrypt[ 81]=(byte)(-51);
		encrypt[ 82]=(byte)(-107);
		encrypt[ 83]=(byte)(-9);
		encrypt[ 84]=(byte)(-113);
		encrypt[ 85]=(byte)(-30);
		encrypt[ 86]=(byte) 30;
		encrypt[ 87]=(byte) 96;
		encrypt[ 88]=(byte) 26;
		encrypt[ 89]=(byte)(-120);
		encrypt[ 90]=(byte) 126;
		encrypt[ 91]=(byte)(-78);
		encrypt[ 92]=(byte) 109;
		encrypt[ 93]=(byte)(-91);
		encrypt[ 94]=(byte)(-34);
		encrypt[ 95]=(byte) 22;
		encrypt[ 96]=(byte)(-1);
		encrypt[ 97]=(byte)(-86);
		encrypt[ 98]=(byte) 3;
		encrypt[ 99]=(byte) 58;
		encrypt[100]=(byte)(-59);
		encrypt[101]=(byte)(-90);
		encrypt[102]=(byte)(-43);
		encrypt[103]=(byte)(-66);
		encrypt[104]=(byte) 25;
		encrypt[105]=(byte)(-110);
		encrypt[106]=(byte) 115;
		encrypt[107]=(byte) 56;
		encrypt[108]=(byte)(-31);
		encrypt[109]=(byte) 24;
		encrypt[110]=(byte) 36;
		encrypt[111]=(byte) 71;
		encrypt[112]=(byte)(-99);
		encrypt[113]=(byte)(-4);
		encrypt[114]=(byte)(-109);
		encrypt[115]=(byte) 110;
		encrypt[116]=(byte) 113;
		encrypt[117]=(byte)(-38);
		encrypt[118]=(byte)(-27);
		encrypt[119]=(byte) 45;
		encrypt[120]=(byte)(-21);
		encrypt[121]=(byte)(-69);
		encrypt[122]=(byte) 46;
		encrypt[123]=(byte)(-104);
		encrypt[124]=(byte)(-74);
		encrypt[125]=(byte)(-71);
		encrypt[126]=(byte)(-47);
		encrypt[127]=(byte)(-106);
		encrypt[128]=(byte)(-19);
		encrypt[129]=(byte) 9;
		encrypt[130]=(byte)(-17);
		encrypt[131]=(byte)(-125);
		encrypt[132]=(byte)(-64);
		encrypt[133]=(byte)(-77);
		encrypt[134]=(byte) 106;
		encrypt[135]=(byte) 114;
		encrypt[136]=(byte) 83;
		encrypt[137]=(byte) 14;
		encrypt[138]=(byte)(-41);
		encrypt[139]=(byte)(-2);
		encrypt[140]=(byte) 23;
		encrypt[141]=(byte) 85;
		encrypt[142]=(byte)(-54);
		encrypt[143]=(byte) 52;
		encrypt[144]=(byte)(-87);
		encrypt[145]=(byte)(-123);
		encrypt[146]=(byte) 74;
		encrypt[147]=(byte) 10;
		encrypt[148]=(byte) 73;
		encrypt[149]=(byte)(-100);
		encrypt[150]=(byte)(-20);
		encrypt[151]=(byte) 65;
		encrypt[152]=(byte) 72;
		encrypt[153]=(byte) 20;
		encrypt[154]=(byte) 82;
		encrypt[155]=(byte) 67;
		encrypt[156]=(byte)(-33);
		encrypt[157]=(byte)(-16);
		encrypt[158]=(byte) 16;
		encrypt[159]=(byte) 112;
		encrypt[160]=(byte)(-80);
		encrypt[161]=(byte)(-95);
		encrypt[162]=(byte) 17;
		encrypt[163]=(byte) 81;
		encrypt[164]=(byte) 44;
		encrypt[165]=(byte)(-115);
		encrypt[166]=(byte) 41;
		encrypt[167]=(byte) 27;
		encrypt[168]=(byte) 89;
		encrypt[169]=(byte) 111;
		encrypt[170]=(byte)(-84);
		encrypt[171]=(byte)(-35);
		encrypt[172]=(byte) 33;
		encrypt[173]=(byte)(-88);
		encrypt[174]=(byte) 78;
		encrypt[175]=(byte) 61;
		encrypt[176]=(byte)(-98);
		encrypt[177]=(byte)(-26);
		encrypt[178]=(byte) 57;
		encrypt[179]=(byte)(-18);
		encrypt[180]=(byte) 120;
		encrypt[181]=(byte) 4;
		encrypt[182]=(byte) 2;
		encrypt[183]=(byte) 105;
		encrypt[184]=(byte) 70;
		encrypt[185]=(byte) 50;
		encrypt[186]=(byte) 62;
		encrypt[187]=(byte) 116;
		encrypt[188]=(byte)(-60);
		encrypt[189]=(byte) 49;
		encrypt[190]=(byte)(-83);
		encrypt[191]=(byte) 34;
		encrypt[192]=(byte)(-36);
		encrypt[193]=(byte)(-108);
		encrypt[194]=(byte)(-46);
		encrypt[195]=(byte) 59;
		encrypt[196]=(byte) 18;
		encrypt[197]=(byte) 35;
		encrypt[198]=(byte)(-97);
		encrypt[199]=(byte) 19;
		encrypt[200]=(byte) 86;
		encrypt[201]=(byte)(-62);
		encrypt[202]=(byte)(-93);
		encrypt[203]=(byte) 37;
		encrypt[204]=(byte) 55;
		encrypt[205]=(byte)(-126);
		encrypt[206]=(byte) 21;
		encrypt[207]=(byte) 42;
		encrypt[208]=(byte)(-72);
		encrypt[209]=(byte) 127;
		encrypt[210]=(byte) 88;
		encrypt[211]=(byte) 31;
		encrypt[212]=(byte) 102;
		encrypt[213]=(byte)(-117);
		encrypt[214]=(byte) 117;
		encrypt[215]=(byte) 38;
		encrypt[216]=(byte)(-15);
		encrypt[217]=(byte)(-23);
		encrypt[218]=(byte)(-85);
		encrypt[219]=(byte) 76;
		encrypt[220]=(byte)(-101);
		encrypt[221]=(byte) 84;
		encrypt[222]=(byte) 39;
		encrypt[223]=(byte)(-22);
		encrypt[224]=(byte) 99;
		encrypt[225]=(byte) 47;
		encrypt[226]=(byte)(-44);
		encrypt[227]=(byte) 101;
		encrypt[228]=(byte)(-14);
		encrypt[229]=(byte)(-32);
		encrypt[230]=(byte)(-3);
		encrypt[231]=(byte) 32;
		encrypt[232]=(byte)(-5);
		encrypt[233]=(byte) 123;
		encrypt[234]=(byte) 7;
		encrypt[235]=(byte)(-8);
		encrypt[236]=(byte)(-82);
		encrypt[237]=(byte) 119;
		encrypt[238]=(byte)(-52);
		encrypt[239]=(byte)(-105);
		encrypt[240]=(byte)(-79);
		encrypt[241]=(byte)(-49);
		encrypt[242]=(byte) 51;
		encrypt[243]=(byte) 60;
		encrypt[244]=(byte) 95;
		encrypt[245]=(byte)(-81);
		encrypt[246]=(byte)(-122);
		encrypt[247]=(byte) 100;
		encrypt[248]=(byte)(-94);
		encrypt[249]=(byte)(-58);
		encrypt[250]=(byte)(-37);
		encrypt[251]=(byte) 122;
		encrypt[252]=(byte)(-63);
		encrypt[253]=(byte)(-56);
		encrypt[254]=(byte)(-124);
		encrypt[255]=(byte) 11;

		// The second table is written in place into the current decrypt array object; after a
		// setDecrypt call, that is the array setDecrypt allocated.
		decrypt[  0]=(byte)(-116);
		decrypt[  1]=(byte)(-110);
		decrypt[  2]=(byte) 77;
		decrypt[  3]=(byte)  3;
		decrypt[  4]=(byte) 126;
		decrypt[  5]=(byte) 17;
		decrypt[  6]=(byte) 118;
		decrypt[  7]=(byte)(-90);
		decrypt[  8]=(byte)(-39);
		decrypt[  9]=(byte)(-80);
		decrypt[ 10]=(byte)(-78);
		decrypt[ 11]=(byte)  85;
		decrypt[ 12]=(byte)(-105);
		decrypt[ 13]=(byte) 37;
		decrypt[ 14]=(byte)(-59);
		decrypt[ 15]=(byte)(-44);
		decrypt[ 16]=(byte)(-109);
		decrypt[ 17]=(byte)(-53);
		decrypt[ 18]=(byte)(-23);
		decrypt[ 19]=(byte)(-14);
		decrypt[ 20]=(byte) 65;
		decrypt[ 21]=(byte)(-46);
		decrypt[ 22]=(byte)(-1);
		decrypt[ 23]=(byte) 111;
		decrypt[ 24]=(byte)(-5);
		decrypt[ 25]=(byte)(-68);
		decrypt[ 26]=(byte)(-92);
		decrypt[ 27]=(byte) 92;
		decrypt[ 28]=(byte) 21;
		decrypt[ 29]=(byte)(-16);
		decrypt[ 30]=(byte) 48;
		decrypt[ 31]=(byte) 70;
		decrypt[ 32]=(byte)(-79);
		decrypt[ 33]=(byte) 33;
		decrypt[ 34]=(byte) 120;
		decrypt[ 35]=(byte) 74;
		decrypt[ 36]=(byte)(-85);
		decrypt[ 37]=(byte)(-35);
		decrypt[ 38]=(byte)(-27);
		decrypt[ 39]=(byte)(-77);
		decrypt[ 40]=(byte) 45;
		decrypt[ 41]=(byte) 16;
		decrypt[ 42]=(byte)(-31);
		decrypt[ 43]=(byte) 90;
		decrypt[ 44]=(byte) 42;
		decrypt[ 45]=(byte) 62;
		decrypt[ 46]=(byte) 108;
		decrypt[ 47]=(byte) 117;
		decrypt[ 48]=(byte) 32;
		decrypt[ 49]=(byte) 112;
		decrypt[ 50]=(byte)(-37);
		decrypt[ 51]=(byte)   5;
		decrypt[ 52]=(byte)(-69);
		decrypt[ 53]=(byte)(-118);
		decrypt[ 54]=(byte)(-4);
		decrypt[ 55]=(byte)(-102);
		decrypt[ 56]=(byte) 80;
		decrypt[ 57]=(byte)(-3);
		decrypt[ 58]=(byte)(-72);
		decrypt[ 59]=(byte)(-7);
		decrypt[ 60]=(byte)(-111);
		decrypt[ 61]=(byte)(-125);
		decrypt[ 62]=(byte)(-25);
		decrypt[ 63]=(byte)(-104);
		decrypt[ 64]=(byte)   4;
		decrypt[ 65]=(byte) 124;
		decrypt[ 66]=(byte) 73;
		decrypt[ 67]=(byte)(-128);
		decrypt[ 68]=(byte) 60;
		decrypt[ 69]=(byte)(-28);
		decrypt[ 70]=(byte) 121;
		decrypt[ 71]=(byte)(-103);
		decrypt[ 72]=(byte) 125;
		decrypt[ 73]=(byte)(-76);
		decrypt[ 74]=(byte) 14;
		decrypt[ 75]=(byte)(-88);
		decrypt[ 76]=(byte)110;
		decrypt[ 77]=(byte)(-47);
		decrypt[ 78]=(byte)(-121);
		decrypt[ 79]=(byte)113;
		decrypt[ 80]=(byte)(-60);
		decrypt[ 81]=(byte)(-2);
		decrypt[ 82]=(byte) 66;
		decrypt[ 83]=(byte)(-63);
		decrypt[ 84]=(byte) 98;
		decrypt[ 85]=(byte)(-26);
		decrypt[ 86]=(byte)(-55);
		decrypt[ 87]=(byte) 10;
		decrypt[ 88]=(byte)(-66);
		decrypt[ 89]=(byte)(-57);
		decrypt[ 90]=(byte)(-11);
		decrypt[ 91]=(byte) 122;
		decrypt[ 92]=(byte) 64;
		decrypt[ 93]=(byte) 43;
		decrypt[ 94]=(byte)(-34);
		decrypt[ 95]=(byte) 28;
		decrypt[ 96]=(byte) 101;
		decrypt[ 97]=(byte)(-20);
		decrypt[ 98]=(byte)(-43);
		decrypt[ 99]=(byte)(-70);
		decrypt[100]=(byte)(-120);
		decrypt[101]=(byte)(-10);
		decrypt[102]=(byte) 49;
		decrypt[103]=(byte)(-101);
		decrypt[104]=(byte)(-95);
		decrypt[105]=(byte) 89;
		decrypt[106]=(byte) 95;
		decrypt[107]=(byte)(-8);
		decrypt[108]=(byte) 22;
		decrypt[109]=(byte)  0;
		decrypt[110]=(byte) 51;
		decrypt[111]=(byte)  2;
		decrypt[112]=(byte) 29;
		decrypt[113]=(byte) 88;
		decrypt[114]=(byte)100;
		decrypt[115]=(byte)(-71);
		decrypt[116]=(byte)(-58);
		decrypt[117]=(byte)(-93);
		decrypt[118]=(byte)(-75);
		decrypt[119]=(byte)(-45);
		decrypt[120]=(byte)107;
		decrypt[121]=(byte)(-87);
		decrypt[122]=(byte)(-82);
		decrypt[123]=(byte)104;
		decrypt[124]=(byte)(-15);
		decrypt[125]=(byte)102;
		decrypt[126]=(byte) 11;
		decrypt[127]=(byte)(-32);
		decrypt[128]=(byte)(-49);
		decrypt[129]=(byte)(-54);
		decrypt[130]=(byte) 54;
		decrypt[131]=(byte)(-30);
		decrypt[132]=(byte) 53;
		decrypt[133]=(byte)(-81);
		decrypt[134]=(byte)(-119);
		decrypt[135]=(byte)106;
		decrypt[136]=(byte)(-107);
		decrypt[137]=(byte)  1;
		decrypt[138]=(byte) 19;
		decrypt[139]=(byte)127;
		decrypt[140]=(byte)(-67);
		decrypt[141]=(byte)(-114);
		decrypt[142]=(byte) 9;
		decrypt[143]=(byte)(-123);
		decrypt[144]=(byte) 30;
		decrypt[145]=(byte) 34;
		decrypt[146]=(byte) 68;
		decrypt[147]=(byte) 71;
		decrypt[148]=(byte) 25;
		decrypt[149]=(byte) 78;
		decrypt[150]=(byte)(-33);
		decrypt[151]=(byte) 12;
		decrypt[152]=(byte)(-19);
		decrypt[153]=(byte)(-24);
		decrypt[154]=(byte)(-40);
		decrypt[155]=(byte) 39;
		decrypt[156]=(byte)(-62);
		decrypt[157]=(byte)(-124);
		decrypt[158]=(byte)(-42);
		decrypt[159]=(byte) 83;
		decrypt[160]=(byte)103;
		decrypt[161]=(byte) 44;
		decrypt[162]=(byte) 63;
		decrypt[163]=(byte) 69;
		decrypt[164]=(byte)(-18);
		decrypt[165]=(byte) 75;
		decrypt[166]=(byte) 87;
		decrypt[167]=(byte) 94;
		decrypt[168]=(byte)(-115);
		decrypt[169]=(byte) 38;
		decrypt[170]=(byte) 79;
		decrypt[171]=(byte)(-126);
		decrypt[172]=(byte) 36;
		decrypt[173]=(byte)(-9);
		decrypt[174]=(byte)(-6);
		decrypt[175]=(byte) 97;
		decrypt[176]=(byte)(-98);
		decrypt[177]=(byte) 61;
		decrypt[178]=(byte) 57;
		decrypt[179]=(byte)114;
		decrypt[180]=(byte) 15;
		decrypt[181]=(byte)(-52);
		decrypt[182]=(byte)(-56);
		decrypt[183]=(byte) 76;
		decrypt[184]=(byte)(-21);
		decrypt[185]=(byte) 50;
		decrypt[186]=(byte)(-29);
		decrypt[187]=(byte) 67;
		decrypt[188]=(byte)115;
		decrypt[189]=(byte) 47;
		decrypt[190]=(byte) 58;
		decrypt[191]=(byte)(-113);
		decrypt[192]=(byte)(-127);
		decrypt[193]=(byte) 23;
		decrypt[194]=(byte)(-100);
		decrypt[195]=(byte) 27;
		decrypt[196]=(byte)(-96);
		decrypt[197]=(byte)(-89);
		decrypt[198]=(byte) 56;
		decrypt[199]=(byte)(-17);
		decrypt[200]=(byte) 24;
		decrypt[201]=(byte) 20;
		decrypt[202]=(byte) 18;
		decrypt[203]=(byte)(-48);
		decrypt[204]=(byte) 91;
		decrypt[205]=(byte)(-97);
		decrypt[206]=(byte) 46;
		decrypt[207]=(byte)(-94);
		decrypt[208]=(byte)(-50);
		decrypt[209]=(byte) 35;
		decrypt[210]=(byte) 26;
		decrypt[211]=(byte)  8;
		decrypt[212]=(byte) 93;
		decrypt[213]=(byte) 13;
		decrypt[214]=(byte) 72;
		decrypt[215]=(byte)(-117);
		decrypt[216]=(byte) 82;
		decrypt[217]=(byte) 40;
		decrypt[218]=(byte)(-84);
		decrypt[219]=(byte)(-73);
		decrypt[220]=(byte)(-99);
		decrypt[221]=(byte)(-64);
		decrypt[222]=(byte)(-91);
		decrypt[223]=(byte)116;
		decrypt[224]=(byte)(-41);
		decrypt[225]=(byte)(-108);
		decrypt[226]=(byte)(-106);
		decrypt[227]=(byte) 96;
		decrypt[228]=(byte)119;
		decrypt[229]=(byte) 99;
		decrypt[230]=(byte) 84;
		decrypt[231]=(byte)(-65);
		decrypt[232]=(byte)(-83);
		decrypt[233]=(byte) 55;
		decrypt[234]=(byte)  6;
		decrypt[235]=(byte)(-61);
		decrypt[236]=(byte)(-74);
		decrypt[237]=(byte)(-36);
		decrypt[238]=(byte)(-13);
		decrypt[239]=(byte) 41;
		decrypt[240]=(byte) 31;
		decrypt[241]=(byte)(-12);
		decrypt[242]=(byte)  7;
		decrypt[243]=(byte)(-22);
		decrypt[244]=(byte) 59;
		decrypt[245]=(byte) 86;
		decrypt[246]=(byte)(-122);
		decrypt[247]=(byte)109;
		decrypt[248]=(byte) 52;
		decrypt[249]=(byte)(-51);
		decrypt[250]=(byte)123;
		decrypt[251]=(byte)105;
		decrypt[252]=(byte)(-112);
		decrypt[253]=(byte)(-86);
		decrypt[254]=(byte)(-38);
		decrypt[255]=(byte) 81;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * Digests the string's bytes in the platform default charset, so the same text can hash
	 * differently where that default differs. Each of the 16 digest bytes becomes two lowercase
	 * hex digits, giving 32 characters.
	 */
	public static String getMD5(String plainText)
	{
		String hash = "";
		// Any exception, including one from a null plainText, is caught, and the hash built so
		// far, possibly empty, is returned.
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(plainText.getBytes());
			byte[] mdbytes = md.digest();

			for (byte aux : mdbytes) {
				// Masking with 0xff turns a negative byte into 0..255. For example, byte -1
				// becomes 255, which toHexString renders as ff rather than ffffffff.
				int b = (aux & 0xff);
				// Pads single-digit values: 10 renders as a, so a 0 is prepended to make 0a and
				// keep every byte two characters wide.
				if (Integer.toHexString(b).length() == 1) hash += "0";
				hash += Integer.toHexString(b);
			}
		}
		catch (Exception ex) {}

		return hash;
	}

	// A valid pattern contains each byte value exactly once in its first 256 entries.
	public boolean isPattern(byte[] array){
		// Each value seen is marked with 500, so a second hit on the same slot means a duplicate.
		// Only the first 256 entries are checked and the array must be at least that long. With
		// 256 entries and no repeats, every byte value is present exactly once.
		int[] seen= new int[256];
		for (int i = 0; i < 256; i++) {
			// Offsets the signed byte to an index from 0 to 255, for example -128 to 0 and 127 to
			// 255.
			int ind=array[i]+128;
			if(seen[ind]==500)
				return false;
			seen[ind]=500;
		}
		return true;
	}

}
