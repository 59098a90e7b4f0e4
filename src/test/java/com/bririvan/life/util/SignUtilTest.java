/*
 * Checks SignUtil. sign of one text is its lowercase hex MD5, while sign with several fragments
 * and buildSignBase give back the fragments joined in order, leaving out empty ones, without
 * hashing.
 */
package com.bririvan.life.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SignUtilTest
{
  @Test
  public void signOfOneTextIsItsLowercaseHexMd5()
  {
    assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtil.sign("abc"));
    assertEquals("d41d8cd98f00b204e9800998ecf8427e", SignUtil.encode(""));
  }

  @Test
  public void buildersJoinTheFragmentsAndSkipEmptyOnes()
  {
    // With several arguments, sign returns the joined text itself, "rankings.list_i" + "page1" +
    // "limit20"; the empty fragment adds nothing.
    assertEquals("rankings.list_ipage1limit20", SignUtil.sign("rankings.list_i", "", "page1", "limit20"));
    assertEquals("plans.destroyplan_id3", SignUtil.buildSignBase(new String[] { "plans.destroy", "plan_id3" }));
    // join drops the empty fragment, so hashing "a" + "bc" gives the same result as hashing "abc".
    assertEquals(SignUtil.sign("abc"), SignUtil.sign(SignUtil.join("a", "", "bc")));
  }
}
