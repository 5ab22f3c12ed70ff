/*
 * Sums two four-character decimal text numbers that end at seek and returns the total as an
 * Integer; encode just returns the string's bytes.
 */
package com.calmeto.dev.fs;

import misc.Log;
import misc.Misc;
import misc.Net;

public class Fs_double_0919Power2 extends FieldStruct
{

   public Fs_double_0919Power2()
   {
      super(0);
   }

   @Override
   public Object decode(byte[] dat, int seek)
   {
      int power1 = 0;
      int power2 = 0;
      
      // Slices are seek-10..seek-7 and seek-4..seek-1, so the two bytes at seek-6 and seek-5 are
      // skipped; slices read as 80 and 7 give 87.
      String str1 = Misc.trim(new String(dat, seek - 10, 4));
      String str2 = Misc.trim(new String(dat, seek - 4, 4));
      
      if (!Misc.isDigital(str1))
      {
    	  power1 = 0;
      }
      else
      {
    	  power1 = Integer.parseInt(str1);
      }
      // A slice that Misc.isDigital rejects counts as 0 instead of failing the whole field.
      if (!Misc.isDigital(str2))
      {
    	  power2 = 0;
      }
      else
      {
    	  power2 = Integer.parseInt(str2);
      }
      if (Log.isTrace())
      {
         Log.trace("STRING(%d) format error: %s", 5, Net.byte2HexStrSpace(dat, seek - 6, 5));
      }
   
         return power1 + power2;
      
   }

   @Override
   public byte[] encode(String val)
   {
      return val.getBytes();
   }

}
