/*
 * SZCard subtype adding no fields or methods, so it differs only by type.
 */
package funu;

import com.talnero.entity.card.SZCard;

public class FirstCard extends SZCard {
}
