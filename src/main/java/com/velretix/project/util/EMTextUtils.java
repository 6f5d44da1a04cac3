/*
 * Static string helpers grouped around a few shared ideas. Several methods weigh characters by
 * code value, counting any char above 127 as two units against one for the rest (getCharNum uses 1
 * against 0.5), and then cut or split text by that weight. subStr instead measures a GBK byte
 * budget through trimGBK. match finds every non-overlapping occurrence by calling indexOf_KMP
 * repeatedly, and indexOf_KMP rebuilds its fallback table with next_KMP on each call. The rest
 * stand alone: in-place trimming and sorting through two shared comparators, Java serialization to
 * and from byte arrays, image spans and bolding for TextView text, regex tag removal, joining,
 * width conversion and letter spacing.
 */
package com.velretix.project.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EMTextUtils {
	
	/**
	 * Trims each element in place and returns the same array; a null element throws
	 * NullPointerException.
	 */
	public static String[] trim(String[] strs) {
		int length = strs.length;
		for(int i=0; i<length; i++) {
			strs[i] = strs[i].trim();
		}
		
		return strs;
	}
	
	/**
	 * Stops at the first char in the inclusive range 0x4E00..0x9FBB; an empty string gives false
	 * and a null one throws.
	 */
	public static final boolean hasChinese(String str) {
		boolean hasChinese = false;
		
		char[] charArray = str.toCharArray();
		for(int x=0; x<charArray.length; x++) {
			if(charArray[x]>=0x4e00 && charArray[x]<=0x9fbb) {
				hasChinese = true;
				
				break;
			}
		}
		
		return hasChinese;
	}
	
	/**
	 * 按文字长度截取, 每个字符可能计2个也可能计1个
	 */
	public static String getSubStr(String str, int subSLength) {
		// The running weight adds 2 for a char above 127 and 1 otherwise, and the string is cut
		// just before the char that pushes it past subSLength. For "ab中c" with limit 3, a and b
		// reach 2 and the next char reaches 4, so "ab" is returned. If the limit is never passed,
		// or str is null, str comes back as is.
		if(null != str) {
			int temp = 0; //英文为1, 中文及其他为2
			char[] c = new char[str.length()];
			str.getChars(0, c.length, c, 0);
			for(int i=0; i<c.length; i++) {
				if(c[i] > 127) {
					temp += 2;
				}else {
					temp += 1;
				}
				
				if(temp > subSLength) {
					return  new String(c, 0, i);
				}
			}
		}
		
		return str;
	}
	
	/**
	 * Shared by both sortIgnoreCase overloads; the comparator holds no state, so one instance
	 * serves every call.
	 */
	private static StringComparatorIgnoreCase stringComparatorIgnoreCase = new StringComparatorIgnoreCase();
	private static class StringComparatorIgnoreCase implements Comparator<String>, Serializable {
		private static final long serialVersionUID = -7885288744567606076L;

		@Override public int compare(String lhs, String rhs) {
			return lhs.compareToIgnoreCase(rhs);
		}
	}
	/**
	 * Sorts the caller's array in place with compareToIgnoreCase and returns that same array.
	 */
	public static String[] sortIgnoreCase(String[] strs) {
		Arrays.sort(strs, stringComparatorIgnoreCase);
		
		return strs;
	}
	/**
	 * Sorts in place, so the list must be modifiable, and returns the same list.
	 */
	public static List<String> sortIgnoreCase(List<String> strs) {
		Collections.sort(strs, stringComparatorIgnoreCase);
		
		return strs;
	}
	
	private  static StringComparator stringComparator = new StringComparator();
	private static class StringComparator implements Comparator<String>, Serializable {
		private static final long serialVersionUID = 4900701236481733031L;
		@Override
		public int compare(String lhs, String rhs) {
			return lhs.compareTo(rhs);
		}
	}
	/**
	 * Orders by compareTo, that is by UTF-16 char values, so uppercase sorts before lowercase;
	 * sorts in place and returns the same array.
	 */
	public static String[] sort(String[] strs) {
		Arrays.sort(strs, stringComparator);
		
		return strs;
	}
	public static List<String> sort(List<String> strs) {
		Collections.sort(strs, stringComparator);
		
		return strs;
	}
	
	public static String showControlCharacters(String content) {
		char[] charArr = content.toCharArray();
		StringBuilder sb = new StringBuilder(content.length());
		for(char c : charArr) {
			if(c == 0x7F || (c >= 0x0 && c <= 0x20)) {
				sb.append("[\\u").append((int)c).append("]");
			}else {
				sb.append("[").append(c).append("]");
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Counts exact matches of symbol; null or empty content gives 0.
	 */
	public static int showCharNum(String content, char symbol) {
		int count = 0;
		
		if(!isEmpty(content)) {
			char[] charArr = content.toCharArray();
			for(char c : charArr) {
				if(symbol == c) {
					count++;
				}
			}
		}
		
		return count;
	}
	
	public static boolean isEmpty(CharSequence charSequence) {
  		return charSequence == null || charSequence.toString().length() == 0;
	}
	
	public static boolean isEmptyOrBlank(CharSequence charSequence) {
		// Blank means trim() leaves nothing, so every char is at or below U+0020.
		return isEmpty(charSequence) || charSequence.toString().trim().length() == 0;
	}
	
	public static boolean equalsNotBlank(CharSequence a, CharSequence b) {
		// Empty or blank values never count as equal here, so two nulls give false, whereas
		// TextUtils.equals alone returns true for them.
		if(isEmptyOrBlank(a) || isEmptyOrBlank(b)) {
			return false;
		}
		
		return TextUtils.equals(a, b);
  	}
	
	/**
	 * Splits content into consecutive chunks whose weight (2 for a char above 127, else 1) stays
	 * within len; null, empty or len <= 0 give an empty list.
	 */
	public static List<String> splitEqual(String content, int len) {
		List<String> result = new ArrayList<>();
		if(isEmpty(content) || len <=0) {
			return result;
		}
		int temp = 0; //英文为1, 中文及其他为2
		int k = 0;
		char[] c = new char[content.length()];
		content.getChars(0, c.length, c, 0);
		for(int i=0; i<c.length; i++) {
			if(c[i] > 127) {
				temp += 2;
			}else {
				temp += 1;
			}
			
			// The char that overflows is left out of the closing chunk; it opens the next one and
			// its weight seeds temp. For "abcde" with len 2, c overflows at 3 and gives "ab", then
			// e overflows and gives "cd", and "e" is added after the loop.
			if(temp > len) {
				String item = new String(c, k, i - k);
				result.add(item);
				k = i;
				if(c[i] > 127) {
					temp = 2;
				}else {
					temp = 1;
				}
			}
		}
		// The last chunk is added here because the loop only emits a chunk when a later char
		// overflows.
		result.add(new String(c, k, c.length - k));
		return result;
	}
	
	/**
	 * Counts chars 0..127 as 0.5 and all others as 1, so "ab中" gives 2.0; null gives 0.
	 */
	public static float getCharNum(String content) {
		float temp = 0; //英文为0.5, 中文及其他为1
		
		 if(null != content) {
			 char[] c = new char[content.length()];
			 content.getChars(0, c.length, c, 0);
			 for(char ch : c) {
				 if(ch > 127) {
					 temp += 1;
				 }else {
					 temp += 0.5f;
				 }
			 }
		 }
		
		return temp;
	}
	
	/**
	 * Uses Java serialization; null input, or any exception such as a non-serializable field,
	 * yields null after the stack trace is printed.
	 */
	public static byte[] objectToByte(Object obj) {
		if(obj == null) {
			return null;
		}
		
		ObjectOutputStream out = null;
		ByteArrayOutputStream bos = null;
		byte[] data = null;
		try {
			bos = new ByteArrayOutputStream();
			out = new ObjectOutputStream(bos);
			out.writeObject(obj);
			data = bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Close failures are swallowed so they cannot replace the value already chosen for
			// return.
			if(out != null) {
				try {  out.close();	} catch (IOException e) {}
			}
			
			if(bos != null) {
				try {  bos.close();	} catch (IOException e) {}
			}
		}
		
		return data;
	}
	
	/**
	 * Reverses objectToByte: data must hold a Java serialization stream. Null input or any read
	 * failure, including an unknown class, returns null, and the caller must cast the result.
	 */
	public static Object byteToObject(byte[] data) {
		if(data == null) {
			return null;
		}
		
		ObjectInputStream in = null;
		Object result = null;
		ByteArrayInputStream bis = null;
		try {
			bis = new ByteArrayInputStream(data);
			in = new ObjectInputStream(bis);
			result = in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(in != null) {
				try {  in.close();	} catch (IOException e) {}
			}
			if(bis != null) {
				try {  bis.close();	} catch (IOException e) {}
			}
		}
		
		return result;
	}
	
	/**
	 * 字符串截取，保证中文不被半路载出两个字节
	 * @param maxLengthGBK GBK编码个数(中文为2)
	 */
	public static String subStr(String text, int maxLengthGBK) {
		// maxLengthGBK starts as a GBK byte budget and is replaced by the number of whole chars
		// that fit in it, so a double-byte char is never split; if GBK is unavailable the budget
		// is used unchanged as a char count.
		if (text != null) {
			try {
				maxLengthGBK = trimGBK(text.getBytes("GBK"), maxLengthGBK);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Only text longer than that char count is cut: the first maxLengthGBK chars are kept and
		// "..." appended. Null text returns "" rather than null.
		if (text != null && text.length() > maxLengthGBK) {
			StringBuilder str = new StringBuilder(maxLengthGBK);
			for (int i = 0, j = 0; i < text.length(); i++) {
				char r = text.charAt(i);
				if (++j > maxLengthGBK) {
					break;
				}
				str.append(r);
			}

			return str.append("...").toString();
		} else {
			return text == null ? "" : text;
		}
	}

	/**
	 * 计算前maxLength个字节对应的字符数, 双字节字符只计一次
	 */
	public static int trimGBK(byte[] item, int maxLength) {
		// With fewer bytes than maxLength the byte count itself is returned; it is never below the
		// char count, so subStr then returns the text whole.
		if (item.length < maxLength) {
			return item.length;
		}

		int n = 0;
		boolean pairOpen = false;
		// A negative byte (high bit set) opens a two-byte char and is not counted; the next byte
		// closes it and counts one. A budget ending right after an opening byte drops that half
		// char. For bytes {-1, -2, 65} and maxLength 3: -1 opens, -2 closes and counts, and 65
		// counts, giving 2.
		for (int i = 0; i < maxLength; i++) {
			if (item[i] < 0 && !pairOpen) {
				pairOpen = true;
				continue;
			}
			pairOpen = false;
			n++;
		}
		
		return n;
	}
	
	/**
	 * Encodes with URLEncoder under the charset named enc, turning spaces into '+'; null or empty
	 * gives "", and an unknown charset returns str unchanged.
	 */
	public static String encodeStr(String str, String enc) {
		if (isEmpty(str)) {
			return "";
		}
		try {
			str = URLEncoder.encode(str, enc);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}
	
	/**
	 * 获取处理后的图文并貌str, 图片的占位符为imgSymbol字符串
	 */
	public static SpannableString getImgSpannableStr(String str, String imgSymbol, Drawable drawable) {
      	if(str == null || imgSymbol == null || drawable == null) {
      		return null;
      	}
      	
      	// Changes the bounds of the caller's drawable to its intrinsic size.
      	drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); 
      	SpannableString spannableString = new SpannableString(str);
      	ImageSpan span = new ImageSpan(drawable,DynamicDrawableSpan.ALIGN_BASELINE); 
      	// Only the first occurrence of imgSymbol gets the span, which covers the whole symbol so
      	// its chars are drawn as the image; "ab[img]c" with "[img]" is spanned over 2..7. Without
      	// a match the plain text comes back as a SpannableString.
      	int start = str.indexOf(imgSymbol);
      	if (start >= 0) {
      		spannableString.setSpan(span, start, start + imgSymbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      	}
      	
      	return spannableString;
      }
	
	/**
      * 在文字的后面添加图片
      */
     public static SpannableString addDrawableAfterStr(String str, Drawable drawable, int verticalAlignment) {
   	if(str == null || drawable == null) {
   		return null;
   	}
   	
   	//设置宽度和高度, 才会显示图片
       drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); 
       // Two spaces are appended and the span covers only the first, at index str.length(); for
       // "abc" the image takes index 3 and the space at 4 stays after it.
       SpannableString spannableString = new SpannableString(str + "  ");
       ImageSpan span = new ImageSpan(drawable, verticalAlignment); 
       spannableString.setSpan(span, str.length(), str.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); 
       
       return spannableString;
      }
     
     /**
      * 加粗
      */
     public static void bold(TextView tv) {
    	 if(tv == null) {
    		 return;
    	 }
    	 
    	 // Sets fake bold on the view's Paint, so it applies to all text the view draws, without
    	 // changing the typeface.
    	 tv.getPaint().setFakeBoldText(true);
     }
     
     /**
      * 去掉指定HTML标签中带属性的开始标签
      * @param htmlTag 例如 :"div","table"等  
      */  	
     public static String fiterHtmlTag(String inputString, String htmlTag) {   
	     // Matches "<", optional whitespace, the tag, at least one whitespace and everything up to
	     // ">", so <div class="a"> is removed while <div> and </div> remain. htmlTag goes into the
	     // regex unescaped, so any regex metacharacters in it take effect.
	     String regxpForHtml = "<\\s*" + htmlTag + "\\s+([^>]*)\\s*>";
	     String replacement = "";   
	     Pattern pattern = Pattern.compile(regxpForHtml);   
	     Matcher matcher = pattern.matcher(inputString);   
	     
	     // Each match is replaced with "" and the text between matches copied over; with no match
	     // the input instance itself is returned.
	     if (matcher.find()) { 
	    	 StringBuffer sb = new StringBuffer(); 
	    	 do {    
	    		 matcher.appendReplacement(sb, replacement);    
	    	 }while (matcher.find());    
	    	 matcher.appendTail(sb);    
	    	 
	    	 return sb.toString();    
	    } else {
	    	return inputString;   
	    }
     }
     
     /**
      * Returns the start indexes of non-overlapping occurrences from left to right; null, empty or
      * blank arguments give null rather than an empty list. Each search resumes at the last hit
      * plus the pattern length, so "aaaa" with "aa" gives [0, 2], not [0, 1, 2].
      */
     public static ArrayList<Integer> match(String content, String compareStr) {
    	 if(isEmptyOrBlank(content) || isEmptyOrBlank(compareStr)) {
    		 return null;
    	 }
    	 
    	 ArrayList<Integer> indexs = new ArrayList<>();
    	 
    	 char[] contents = content.toCharArray();
  		char[] compareStrs = compareStr.toCharArray();
  		int compareStrLen = compareStr.length();
  		int pos = 0, tempIndex = 0;
  		// Ends when indexOf_KMP returns -1; pos moves forward on every hit because the blank check
  		// leaves the pattern non-empty.
  		while(tempIndex >= 0) {
  			tempIndex = indexOf_KMP(contents, compareStrs, pos);
  			if(tempIndex >= 0) {
  				indexs.add(tempIndex);
  				pos = tempIndex + compareStrLen;
  			}
  		}
  		
  		return indexs;
     }
     
     /**
  	 * @param contents  要被查找的目标字符数组
  	 * @param compareStrs 要比较的模式字符数组
  	 */
  	public static int indexOf_KMP(char[] contents, char[] compareStrs, int pos) {
  		int i = pos, j = 0;
  		int[] next = next_KMP(compareStrs);
  		while(i <= contents.length - 1 && j <= compareStrs.length - 1) {
  			// j == -1 means no prefix of the pattern is matched, so both indexes advance as on a
  			// char match; on a mismatch j falls back to next[j] while i stays put.
  			if(j == -1 || contents[i] == compareStrs[j]) {
  				 i++;
  				j++;
  			}else {
  				j = next[j];
  			}
  		}
  		
  		// j reaches the pattern length only after a full match, which leaves i just past it, so
  		// the start is i minus that length.
  		if(j < compareStrs.length) {
  			return  -1;
  		}else {
  			return i - compareStrs.length;
  		} 
  	}
  	
  	/**
  	 * 计算next
  	 */
  	private static int[] next_KMP(char[] compareStrs) {
  		int[] next = new int[compareStrs.length];
  		int i = 0, j = -1;
  		next[0] = -1;
  		while(i < compareStrs.length - 1) {
  			if(j == -1 || compareStrs[i] == compareStrs[j]) {
  						i++;
  						j++;				
  				// If the char at i equals the one at its fallback j, a mismatch at i would also
  				// fail at j, so next[j] is copied to skip that step; "aab" yields {-1, -1, 1}.
  				if(compareStrs[i] != compareStrs[j]) {
  						next[i] = j;
  				}else {
  						next[i] = next[j];
  				}
  				
  			}else {
  				j = next[j];
  			}
  		}
  		
  		return next;
  	}
  	
  	/**
  	 * 以sameStr隔开str
  	 */
  	public static String join(List<String> strs, String sameStr) {
  		// The separator goes before each item once the builder is non-empty; a null or empty list
  		// or a null separator gives "".
  		StringBuilder sb = new StringBuilder(128);
  		
  		if(strs == null || strs.size() == 0 || sameStr == null) {
  			return sb.toString();
  		}
  		
  		for(String info : strs) {
  			if(sb.length() > 0) {
  				sb.append(sameStr);
  			}
  			
  			sb.append(info);
  		}
  		
  		return sb.toString();
  	}
  	
  	/**
  	 * Same joining rule over single chars: {'a','b'} with "," gives "a,b".
  	 */
  	public static String join(char[] strs, String sameStr) {
  		StringBuilder sb = new StringBuilder(128);
  		
  		if(strs == null || strs.length == 0 || sameStr == null) {
  			return sb.toString();
  		}
  		
  		for(char info : strs) {
  			if(sb.length() > 0) {
  				sb.append(sameStr);
  			}
  			
  			sb.append(info);
  		}
  		
  		return sb.toString();
  	}

  	/** 
  	* 全角转半角 
  	*/  
  	public static String toDBC(String input) {  
		  // U+3000 maps to an ASCII space, and U+FF01..U+FF5E shift down by 65248 (0xFEE0) onto
		  // 0x21..0x7E, so U+FF21 becomes 'A'; other chars are kept. Null input throws.
		  char c[] = input.toCharArray();  
		  for (int i = 0; i < c.length; i++) {  
	  		if (c[i] == '\u3000') {  
	  			c[i] = ' ';  
	  		} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {  
		   	  	c[i] = (char) (c[i] - 65248);  
		  	} 
		  } 
  		
		  return new String(c);  
  	}
  	
  	/**
  	 * 单个字符之间加上空格
  	 */
  	public static String addSpacingForText(String text, int space){
  		// Puts space copies of U+00A0 between neighbouring chars and none after the last, so "ab"
  		// with 2 gives a, two U+00A0, b; null or empty gives "", and space <= 0 returns text
  		// unchanged.
  		if (isEmpty(text)) {
  			return "";
  		}
  		
  		if (space <= 0) {
  			return text;
  		}
  		
  		StringBuilder builder = new StringBuilder();
  		for(int i = 0;i < text.length();){
  			builder.append(String.valueOf(text.charAt(i)));
  			i++;
  			if (i < text.length()) {
  				for(int j = 0;j < space;j++){
  					//不换行空格
  					builder.append("\u00A0");
  				}
  			}
  		}
  		
  		return String.valueOf(builder);
  	}
}
