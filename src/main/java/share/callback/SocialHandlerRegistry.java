/*
 * Keeps social handlers keyed by platform type and answers whether one is configured for a given
 * platform.
 */
package share.callback;

import app.util3.SocialTips;
import java.util.HashMap;
import ni.PlatformType;

public final class SocialHandlerRegistry {
   public static int instanceCount;
   public static SocialHandlerRegistry instance;
   /**
    * Not assigned here; it must be set before hasPlatform runs.
    */
   public HashMap handlers;

   public boolean hasPlatform(PlatformType platformType) {
      boolean result;
      // A key mapped to null counts as missing, the same as an absent key.
      if (this.handlers.get(platformType) != null) {
         result = true;
      } else {
         // The missing-jar message is built but not logged.
         StringBuilder message = (new StringBuilder("[SC10006]您没有配置 ")).append(platformType);
         String suffix = " 的jar包";
         message.append(suffix);
         String tag = SocialTips.tag;
         result = false;
      }

      return result;
   }
}
