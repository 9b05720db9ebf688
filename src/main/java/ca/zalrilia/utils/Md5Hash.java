package ca.zalrilia.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/** 
 * Creates MD5 based hashes of strings, encoded as lowercase hexadecimal.
 * The actual hashing is done using MessageDigest.
 */
public class Md5Hash
{
   /**
    * Inputs a string to be encoded.
    * <br><br>
    * @param input A string of data to be encoded (hashed).
    * @return the hex encoded hash, or null if input is null.
    */
   public static String createHash( String  input )
                     throws NoSuchAlgorithmException , NoSuchProviderException 
   {
      String result = null ;
      if( input != null )
      {
         MessageDigest messageDigest = null ;
         StringBuffer encodedString = null ;
         encodedString = new StringBuffer();
         // Asking for the "SUN" provider by name is what can raise NoSuchProviderException when
         // that provider is not installed.
         messageDigest = MessageDigest.getInstance("MD5" , "SUN" );
         // getBytes() uses the platform default charset, so non-ASCII input can hash differently
         // on different systems.
         byte bytes[]=input.getBytes() ;
         byte digest[]=messageDigest.digest( bytes ) ;
         for (int i=0; i<digest.length; i++)
         {
            // Adding 0x100 forces three hex digits, and dropping the first keeps exactly two.
            // Example: byte 0x0A gives "10a", then "0a".
            encodedString.append( Integer.toHexString( ( 0x0100+(digest[i] & 0x00FF)) ).substring( 1 ));
         }
         result = encodedString.toString();
      }
      return result;
   }
}
