/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the class's fixed
 * key and IV. encrypt URL-encodes the text, encrypts its UTF-8 bytes, Base64-encodes the result
 * and URL-encodes that. desEncrypt Base64-decodes, decrypts and URL-decodes. main runs one round
 * trip and prints each stage.
 */
package com.fenlenor.yueju.util;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtil {

	/**
	 * 密钥 长度为16 为AES的（Advanced Encryption Standard 高级加密标准，用来替代原先的DES）分组长度
	 */
	private final static String KEY = "YOUR_AES_KEY_16B";

	/**
	 * 向量 长度为16位
	 */
	private final static String IPS = "YOUR_AES_IV_16BY";

	private final static String DATA = "{\"activityNo\":\"AC-BJ-11714-15-27504\","
			+ "\"idCard\":\"000000000000000000\","
			+ "\"mobile\":\"13800000000\","
			+ "\"name\":\"测试加解密\"}";

	public static void main(String[] args) throws Exception {

		String data = "{\"mobile\":\"12100000000\"}";
		String newData = encrypt(data);
		System.out.println("加密后-->" + newData);
		System.out.println(URLEncoder.encode(newData, "utf-8"));
		String deData = desEncrypt(newData);
		System.out.println("解密后-->" + deData);
	}

	/**
	 * 加密
	 * 
	 * @param data
	 * @return
	 */
	public static String encrypt(String data) throws Exception {
		String ret = null;
		try {
			// The key must be 16 characters, giving a 128-bit AES key; otherwise a message is
			// printed and null is returned.
			if (KEY.length() != 16) {
				System.out.print("Key长度不是16位");
			} else {
				data = URLEncoder.encode(data, "utf-8");

				byte[] raw = KEY.getBytes(); // 获得密码的字节数组
				SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES"); // 根据密码生成AES密匙

				/* 创建初始向量算法规范 */
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				IvParameterSpec iv = new IvParameterSpec(IPS.getBytes());
				cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

				byte[] encrypted = cipher.doFinal(data.getBytes("utf-8"));

				ret = new BASE64Encoder().encode(encrypted);				
				ret = URLEncoder.encode(ret, "UTF-8");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 解密
	 * 
	 * @param cryped
	 * @return
	 */
	public static String desEncrypt(String cryped) throws Exception {
		String des = null;
		// Unlike encrypt, this method lets exceptions from the Base64 or cipher calls reach the
		// caller. Its input is Base64-decoded as is, without URL-decoding first.
		if (KEY.length() != 16) {
			System.out.print("Key长度不是16位");
		} else {
			byte[] raw = KEY.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec(IPS.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			byte[] original_byte = new BASE64Decoder()
					.decodeBuffer(cryped);
			byte[] original = cipher.doFinal(original_byte);
			// The decrypted bytes are read with the platform default charset before URL-decoding
			// restores the original text.
			des = new String(original);
			des = URLDecoder.decode(des, "utf-8");
		}
		return des;
	}
}
