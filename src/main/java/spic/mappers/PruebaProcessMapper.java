/*
 * MyBatis mapper with a single query, selectSysdate, returning one String.
 */
package spic.mappers;

public interface PruebaProcessMapper {
  public String selectSysdate();
}
