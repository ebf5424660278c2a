package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public class TileSet
{
	public static short maxTiles;
	public static byte[] tileChecksums;
	public static int[][] tileAttributes;
	public static Tile[] tiles;
	private static int loadCount;
	public static javax.microedition.lcdui.Image[] tileImages;
	private static javax.microedition.lcdui.Image transparentImage = null;
	
	public static LogVector emptyText = new LogVector(StringDecoder.lookup(""));

	public static void loadTileImages()
	{
		if (TileSet.tileImages == null)
		{
			TileSet.tileImages = new javax.microedition.lcdui.Image[]
			{
				GameUtils.loadImage(StringDecoder.lookup("")),
				GameUtils.loadImage(StringDecoder.lookup("")),
				GameUtils.loadImage(StringDecoder.lookup("")),
				GameUtils.loadImage(StringDecoder.lookup(""))
			};
			System.gc();
		}
	}

	public static void createTransparentImage()
	{
		System.gc();
		TileSet.transparentImage = Image.createRGBImage(new int[] {0x88000000}, 1, 1, true);
	}

	public TileSet()
	{
		try
		{
			DataInputStream stream = new DataInputStream(new ByteArrayInputStream(CellStyle.loadBytes(StringDecoder.lookup(""))));
			short count = stream.readShort();
			TileSet.tileAttributes = new int[count][5];

            for (int i = 0; i < count; i++)
            {
                TileSet.tileAttributes[i][0] = stream.readUnsignedByte();
                TileSet.tileAttributes[i][1] = stream.readShort();
                TileSet.tileAttributes[i][2] = stream.readShort();
                TileSet.tileAttributes[i][3] = stream.readShort();
                TileSet.tileAttributes[i][4] = stream.readShort();

                // outside the listed index ranges, tiles whose region does not fit the sprite sheets get no attributes
                if ((i < 84 || i > 90) && (i < 372 || i > 384) && (i < 371 || i > 377)
                        && (TileSet.tileAttributes[i][1] >= 256 || TileSet.tileAttributes[i][3] >= 256
                        || TileSet.tileAttributes[i][2] >= 256 || TileSet.tileAttributes[i][4] >= 256))
                {
                    TileSet.tileAttributes[i] = null;
                }
            }
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void init()
	{
		new TileSet();
	}

	public static void loadTile(final int a_index)
	{
		if (Canvas2.variant == 1)
		{
			if ((GameUtils.loadImage(StringDecoder.lookup("") + a_index + StringDecoder.lookup("")) != null))
			{
				TileSet.tiles[a_index] = new Tile(GameUtils.loadImage(StringDecoder.lookup("") + a_index + StringDecoder.lookup("")), a_index);
			}
			else
			{
				TileSet.tiles[a_index] = new Tile(TileSet.transparentImage, a_index);
				ByteSink.getInstance().record(a_index);
			}
		}
		else if ((GameUtils.loadImage(StringDecoder.lookup("") + a_index + StringDecoder.lookup("")) != null))
		{
			TileSet.tiles[a_index] = new Tile(GameUtils.loadImage(StringDecoder.lookup("") + a_index + StringDecoder.lookup("")), a_index);
		}
		else
		{
			boolean failed = false;
			final byte[] data;

			// load image data if it exists
			if ((data = CellStyle.loadBytes(Canvas2.variant + StringDecoder.lookup("") + a_index)) != null)
			{
				// if tileChecksums exists, length % 127 != tileChecksums[a_index], bad image
				if ((TileSet.tileChecksums != null && data.length % 127 != TileSet.tileChecksums[a_index]) ? true : false)
				{
					failed = true;
				}

				if (!failed)
				{
					Image image;

					// convert to image
					if ((image = Image.createImage(data, 0, data.length)) != null)
					{
						TileSet.tiles[a_index] = new Tile(image, a_index);
					}
					else
					{
						failed = true;
					}
				}
			}
			else
			{
				failed = true;
			}

			if (failed)
			{
				TileSet.tiles[a_index] = new Tile(TileSet.transparentImage, a_index);
				ByteSink.getInstance().record(a_index);
			}
		}
	}

	public static void drawTile(final Canvas2 a_canvas, final int a_tileIndex, final int a_x, final int a_y, final int a_alignment)
	{
		drawTileAt(a_canvas, a_tileIndex, a_x, a_y, 0, a_alignment);
	}

	public static void drawTileAt(final Canvas2 a_canvas, final int a_tileIndex, final int a_x, final int a_y, final int a_atIndex, final int a_alignment)
	{
		try
		{
			if (TileSet.tileImages == null)
			{
				/* must use individual tile images */
				final Tile tile;

				if (((tile = TileSet.tiles[a_tileIndex]) == null))
				{
					/* tile not loaded yet, load it */
					loadTile(a_tileIndex);
				}
				else
				{
					/* draw from existing tile image */
					a_canvas.drawRegion(tile.image, 0, 0, Canvas2.getImageWidth(tile.image), Canvas2.getImageHeight(tile.image), a_atIndex, a_x, a_y, a_alignment);
				}

				return;
			}

			if (TileSet.tileAttributes != null)
			{
				if (a_tileIndex < TileSet.tileAttributes.length && TileSet.tileAttributes[a_tileIndex] != null && TileSet.tileAttributes[a_tileIndex][1] < 256 && TileSet.tileAttributes[a_tileIndex][3] < 256 && TileSet.tileAttributes[a_tileIndex][2] < 256 && TileSet.tileAttributes[a_tileIndex][4] < 256) // is tile in spritemap?
				{
					if ((TileSet.tileAttributes[a_tileIndex][0] != 4) && ((TileSet.tileImages[TileSet.tileAttributes[a_tileIndex][0]]) != null))
					{
						a_canvas.drawRegion(TileSet.tileImages[TileSet.tileAttributes[a_tileIndex][0]], TileSet.tileAttributes[a_tileIndex][1], TileSet.tileAttributes[a_tileIndex][2], TileSet.tileAttributes[a_tileIndex][3], TileSet.tileAttributes[a_tileIndex][4], a_atIndex, a_x, a_y, a_alignment);

						return;
					}

					/* must use individual tile images */
					final Tile tile;

					if ((tile = TileSet.tiles[a_tileIndex]) == null)
					{
						/* tile not loaded yet, load it */
						loadTile(a_tileIndex);
					}
					else
					{
						/* draw from existing tile image */
						tile.draw(a_canvas, a_atIndex, a_x, a_y, a_alignment);
					}
				}
				else
				{
					/* must use individual tile images */
					final Tile tile;

					if ((tile = TileSet.tiles[a_tileIndex]) == null)
					{
						/* tile not loaded yet, load it */
						loadTile(a_tileIndex);
					}
					else
					{
						/* draw from existing tile image */
						tile.draw(a_canvas, a_atIndex, a_x, a_y, a_alignment);
					}
				}
			}
			else if (main.GameRegistry.currentScreen != GameScreen5.getInstance())
			{
				/* must use individual tile images */
				final Tile tile;

				if ((tile = TileSet.tiles[a_tileIndex]) == null)
				{
					/* tile not loaded yet, load it */
					loadTile(a_tileIndex);
				}
				else
				{
					/* draw from existing tile image */
					tile.draw(a_canvas, a_atIndex, a_x, a_y, a_alignment);
				}
			}
		}
		catch (final Exception e)
		{
			return;
		}
	}

	/* this version of drawTileAt has frame */
	public static void drawTileFrame(final Canvas2 a_canvas, final int a_tileIndex, final int a_frame, final int a_x, final int a_y, final int a_width, final int a_height, final int a_atIndex, final int a_alignment)
	{
		try
		{
			if (TileSet.tileImages == null)
			{
				/* must use individual tile images */
				final Tile tile;

				if (((tile = TileSet.tiles[a_tileIndex]) == null))
				{
					/* tile not loaded yet, load it */
					loadTile(a_tileIndex);
				}
				else
				{
					/* draw from existing tile image */
					a_canvas.drawRegion(tile.image, 0, a_frame * a_width, a_width, a_height, a_atIndex, a_x, a_y, a_alignment);
				}

				return;
			}

			if (TileSet.tileAttributes != null)
			{
				if (a_tileIndex < TileSet.tileAttributes.length && TileSet.tileAttributes[a_tileIndex] != null && TileSet.tileAttributes[a_tileIndex][1] < 256 && TileSet.tileAttributes[a_tileIndex][3] < 256 && TileSet.tileAttributes[a_tileIndex][2] < 256 && TileSet.tileAttributes[a_tileIndex][4] < 256) /* is tile in spritemap? */
				{
					if ((TileSet.tileAttributes[a_tileIndex][0] != 4) && ((TileSet.tileImages[TileSet.tileAttributes[a_tileIndex][0]]) != null))
					{
						a_canvas.drawRegion(TileSet.tileImages[TileSet.tileAttributes[a_tileIndex][0]], TileSet.tileAttributes[a_tileIndex][1], TileSet.tileAttributes[a_tileIndex][2] + a_frame * a_width, a_width, a_height, a_atIndex, a_x, a_y, a_alignment);

						return;
					}

					/* must use individual tile images */
					final Tile tile;

					if ((tile = TileSet.tiles[a_tileIndex]) == null)
					{
						/* tile not loaded yet, load it */
						loadTile(a_tileIndex);
					}
					else
					{
						/* draw from existing tile image */
						tile.draw(a_canvas, a_atIndex, a_frame, a_x, a_y, a_width, a_height, a_alignment);
					}
				}
				else
				{
					/* must use individual tile images */
					final Tile tile;

					if ((tile = TileSet.tiles[a_tileIndex]) == null)
					{
						/* tile not loaded yet, load it */
						loadTile(a_tileIndex);
					}
					else
					{
						/* draw from existing tile image */
						tile.draw(a_canvas, a_atIndex, a_frame, a_x, a_y, a_width, a_height, a_alignment);
					}
				}
			}
			else if (main.GameRegistry.currentScreen != GameScreen5.getInstance())
			{
				/* must use individual tile images */
				final Tile tile;

				if ((tile = TileSet.tiles[a_tileIndex]) == null)
				{
					/* tile not loaded yet, load it */
					loadTile(a_tileIndex);
				}
				else
				{
					/* draw from existing tile image */
					tile.draw(a_canvas, a_atIndex, a_frame, a_x, a_y, a_width, a_height, a_alignment);
				}
			}
		}
		catch (final Exception e)
		{
			return;
		}
	}

	/* every 1000 ticks, drops loaded tiles that none of the three map layers references any more,
	 * and resets the tile cache to tiles[maxTiles] when more than 200 tiles are loaded and caching is enabled */
	public static void evictUnusedTiles()
	{
		int usedCount = 0;

		if (main.GameRegistry.tickCount % 1000 == 0)
		{
			for (int i = 0; i < TileSet.tiles.length; ++i)
			{
				if ((TileSet.tiles[i] != null))
				{
					// number of loaded tiles
					++usedCount;

					final Tile tile = TileSet.tiles[i];
					Tile entry = tile;

					tile.useCount++;

					if ((entry.useCount - entry.lastUse) > 1)
					{
						final int tileIndex = entry.index;
						final TileMap layout = TileMap.current;
						final CellStyle firstLayer = GameScreen5.cellStyles[layout.layer0Style];
						final CellStyle secondLayer = GameScreen5.cellStyles[layout.layer1Style];
						final CellStyle thirdLayer = GameScreen5.cellStyles[layout.layer2Style];
						boolean used = false;

						for (int cell = 0; cell < TileMap.cells.length; cell++)
						{
							if (tileIndex == firstLayer.entries[TileMap.cells[cell][0][0]].tileIndex
									|| tileIndex == secondLayer.entries[TileMap.cells[cell][1][0]].tileIndex
									|| tileIndex == thirdLayer.entries[TileMap.cells[cell][2][0]].tileIndex)
							{
								used = true;
								break;
							}
						}

						if (!used)
						{
							TileSet.tiles[entry.index] = null;
						}
					}

					++TileSet.loadCount;
				}
			}

			if (usedCount > 200 && main.GameRegistry.cacheEnabled)
			{
				TileSet.tiles = new Tile[TileSet.maxTiles];
			}
		}
	}
}
