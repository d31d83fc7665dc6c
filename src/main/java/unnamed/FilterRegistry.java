/*
 * Builds the catalogues of filter entries the app works with: glitch shader effects in style
 * groups, colour-blend swatches, lookup-table entries, light-leak and dust overlays, 3D effects
 * and adjustment tools. FilterFactory, reached through FilterRegistry.Companion, holds the
 * builders. FilterCache is a static holder whose lists seven builders fill on their first call and
 * then return unchanged. The glitch group builders create fresh objects on every call.
 * getAllFilters joins those groups, with section headers and the cached 3D list, into one combined
 * list. Lock flags are set to the negation of LockUtils.isAllLocked at the moment a list is first
 * built, so a later change in that state does not reach an already cached list.
 */
package unnamed;

import android.graphics.Color;

import com.milerix.effectretro.PolarApplication;
import com.milerix.effectretro.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * The outer class holds no state of its own; callers reach the builders through Companion and the
 * stored lists through FilterCache.INSTANCE.
 */
public final class FilterRegistry {
   /**
    * The single shared factory, created while FilterRegistry is initialized; null is passed for
    * the marker parameter, which the receiving constructor ignores.
    */
   public static final FilterFactory Companion = new FilterFactory(null);

   /**
    * Process-wide holder with one static ArrayList per catalogue. Every list starts empty and is
    * filled in place by the factory on first use; an empty list is the only signal a builder has
    * that it has not run yet.
    */
   public static final class FilterCache {
      /**
       * Assigned once in the static initializer; since every method reads or replaces static
       * fields, the instance carries no per-object state.
       */
      @NotNull
      public static final FilterCache INSTANCE;
      /**
       * Private and assigned only in the static initializer, so getLookupFilters in the factory
       * fills this exact list in place through the getter.
       */
      @NotNull
      private static ArrayList<BaseFilter> lookupFilters;
      /**
       * Replaced with a new empty list by the factory just before the light-leak entries are
       * added.
       */
      @NotNull
      private static ArrayList<BaseFilter> lightLeakFilters;
      /**
       * Replaced with a new empty list by the factory just before the dust entries are added.
       */
      @NotNull
      private static ArrayList<BaseFilter> dustFilters;
      /**
       * Replaced with a new empty list by the factory just before the twelve 3D entries are added.
       */
      @NotNull
      private static ArrayList<BaseFilter> threeDFilters;
      @NotNull
      private static ArrayList<BaseFilter> mirrorFilters;
      /**
       * Like lookupFilters, it has no setter, so the adjust builder adds straight into the list
       * created here.
       */
      @NotNull
      private static ArrayList<BaseFilter> adjustFilters;
      @NotNull
      private static ArrayList<BaseFilter> vhsFilters;
      /**
       * Filled in place by the factory's getColorFilters, which then renumbers its entries through
       * this same reference.
       */
      @NotNull
      private static ArrayList<BaseFilter> colorFilters;
      @NotNull
      private static ArrayList<BaseFilter> rainFilters;
      /**
       * Replaced by setCombinedFilters at the start of getAllFilters' build, then filled through
       * the getter.
       */
      @NotNull
      private static ArrayList<BaseFilter> combinedFilters;

      /**
       * Private, so INSTANCE is the only FilterCache that can exist.
       */
      private FilterCache() {
      }

      /**
       * Returns the static list itself, not a copy; anything a caller adds or changes here is
       * visible to every later caller and to the builder's size() > 0 check.
       */
      @NotNull
      public final ArrayList<BaseFilter> getLookupFilters() {
         return lookupFilters;
      }

      /**
       * Swaps the reference; a list obtained from the getter before this call still points at the
       * old list and will not see entries added afterwards.
       */
      public final void setLightLeakFilters(@NotNull ArrayList<BaseFilter> filters) {
         lightLeakFilters = filters;
      }

      @NotNull
      public final ArrayList<BaseFilter> getLightLeakFilters() {
         return lightLeakFilters;
      }

      /**
       * Same replacement rule as setLightLeakFilters, for the dust list.
       */
      public final void setDustFilters(@NotNull ArrayList<BaseFilter> filters) {
         dustFilters = filters;
      }

      @NotNull
      public final ArrayList<BaseFilter> getDustFilters() {
         return dustFilters;
      }

      /**
       * Same replacement rule, for the 3D list that getAllFilters later reads.
       */
      public final void setThreeDFilters(@NotNull ArrayList<BaseFilter> filters) {
         threeDFilters = filters;
      }

      @NotNull
      public final ArrayList<BaseFilter> getThreeDFilters() {
         return threeDFilters;
      }

      @NotNull
      public final ArrayList<BaseFilter> getAdjustFilters() {
         return adjustFilters;
      }

      @NotNull
      public final ArrayList<BaseFilter> getColorFilters() {
         return colorFilters;
      }

      /**
       * Called by getAllFilters with an empty list right before it starts adding entries.
       */
      public final void setCombinedFilters(@NotNull ArrayList<BaseFilter> filters) {
         combinedFilters = filters;
      }

      @NotNull
      public final ArrayList<BaseFilter> getCombinedFilters() {
         return combinedFilters;
      }

      static {
         // INSTANCE is set before the lists are created. All ten lists start empty, which the
         // factory's size() > 0 checks read as "not built yet".
         FilterCache cache = new FilterCache();
         INSTANCE = cache;
         lookupFilters = new ArrayList<>();
         lightLeakFilters = new ArrayList<>();
         dustFilters = new ArrayList<>();
         threeDFilters = new ArrayList<>();
         mirrorFilters = new ArrayList<>();
         adjustFilters = new ArrayList<>();
         vhsFilters = new ArrayList<>();
         colorFilters = new ArrayList<>();
         rainFilters = new ArrayList<>();
         combinedFilters = new ArrayList<>();
      }
   }

   /**
    * Keeps no fields; persistent results go into FilterCache. The methods that return cached lists
    * build them once and then hand back the same list. The glitch group methods build new lists
    * and new entries on every call.
    */
   public static final class FilterFactory {
      private FilterFactory() {
      }

      /**
       * Public path used by FilterRegistry to create Companion; the marker argument is ignored and
       * construction goes to the private constructor.
       */
      public FilterFactory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Makes one lookup-table entry from a key. For "vp_3" it gives id "lookup_vp_3", assetPath
       * "lookup/lookup_vp_3.jpg", an empty url and title "vp 3". The key is spliced into the id
       * and path unchanged; getLookupFilters overwrites the title afterwards.
       */
      @NotNull
      public final LookupFilter createLookupFilter(@NotNull String filterstr) {
         LookupFilter lookupFilter = new LookupFilter();
         lookupFilter.id = "lookup_" + filterstr;
         lookupFilter.assetPath = "lookup/lookup_" + filterstr + ".jpg";
         lookupFilter.url = "";
         // replace swaps every underscore for a space, so "duotone_12" becomes "duotone 12"; a key
         // with no underscore keeps its text as is.
         lookupFilter.title = filterstr.replace("_", " ");
         // Every entry this method returns carries FILTER_LOOKUP, the same type getLookupFilters
         // gives its ORI entry.
         lookupFilter.type = FilterType.FILTER_LOOKUP;
         return lookupFilter;
      }

      /**
       * Thirteen new GlitchFilterInfo entries in display order. getAllFilters colours them orange,
       * sets category "B&O" and applies the lock value to the later part of the list.
       */
      @NotNull
      public final ArrayList<BaseFilter> getBlueOrangeFilters() {
         ArrayList<BaseFilter> innerFilters = new ArrayList<>();
         GlitchFilterInfo filter1 = new GlitchFilterInfo();
         // The filter strings share one layout: a leading tag, a vertex-shader path, a
         // fragment-shader path, and for two VHS entries a third image path, each followed by a
         // space. The paths are relative to the asset folders named in them.
         filter1.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/solarization.fsh ");
         filter1.title = "Solarization";
         innerFilters.add(filter1);
         GlitchFilterInfo filter2 = new GlitchFilterInfo();
         // Unlike the first entry, this one pairs its fragment shader with
         // glitch/glitch_basevertex.fsh rather than glitch2/vertext.vsh. Each entry chooses its
         // own pair, so copying an entry means copying both paths.
         filter2.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_pixelgame.fsh ");
         filter2.title = "Pixel game";
         innerFilters.add(filter2);
         GlitchFilterInfo filter3 = new GlitchFilterInfo();
         filter3.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/teal_orange.fsh ");
         filter3.title = "Teal orange";
         innerFilters.add(filter3);
         GlitchFilterInfo filter4 = new GlitchFilterInfo();
         filter4.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/blue_orange.fsh ");
         filter4.title = "Blue orange";
         innerFilters.add(filter4);
         GlitchFilterInfo filter5 = new GlitchFilterInfo();
         filter5.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/cartoon.fsh ");
         filter5.title = "Cartoon";
         innerFilters.add(filter5);
         GlitchFilterInfo filter6 = new GlitchFilterInfo();
         filter6.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_bokehdisc.fsh ");
         filter6.title = "Bokeh disc";
         innerFilters.add(filter6);
         GlitchFilterInfo filter7 = new GlitchFilterInfo();
         filter7.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_crosshatch.fsh ");
         filter7.title = "Cross hatch";
         innerFilters.add(filter7);
         GlitchFilterInfo filter8 = new GlitchFilterInfo();
         filter8.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_dawn_bringer.fsh ");
         filter8.title = "Dawn bringer";
         innerFilters.add(filter8);
         GlitchFilterInfo filter9 = new GlitchFilterInfo();
         filter9.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_game.fsh ");
         filter9.title = "Game";
         innerFilters.add(filter9);
         GlitchFilterInfo filter10 = new GlitchFilterInfo();
         filter10.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_num7_6.fsh ");
         filter10.title = "Glitch 6";
         innerFilters.add(filter10);
         GlitchFilterInfo filter11 = new GlitchFilterInfo();
         filter11.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_pixelshift.fsh ");
         filter11.title = "Pixel shift";
         innerFilters.add(filter11);
         GlitchFilterInfo filter12 = new GlitchFilterInfo();
         filter12.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_rotoscope_249_chars.fsh ");
         filter12.title = "Rotoscope";
         innerFilters.add(filter12);
         GlitchFilterInfo filter13 = new GlitchFilterInfo();
         filter13.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_scary.fsh ");
         filter13.title = "Scary";
         innerFilters.add(filter13);
         // The caller owns the returned list. Changing it or its entries does not touch any cached
         // list, and the next call builds new objects again.
         return innerFilters;
      }

      /**
       * Fifteen entries that getAllFilters places under the "Noise" header with
       * R.color.bgcolor_plum.
       */
      @NotNull
      public final ArrayList<BaseFilter> getNoiseFilters() {
         ArrayList<BaseFilter> innerFilters = new ArrayList<>();
         GlitchFilterInfo filter1 = new GlitchFilterInfo();
         // The first twelve entries take both shaders from glitch2/.
         filter1.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/noise_warp.fsh ");
         filter1.title = "Noise warp";
         innerFilters.add(filter1);
         GlitchFilterInfo filter2 = new GlitchFilterInfo();
         filter2.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/edge_glow_with_box_filter.fsh ");
         filter2.title = "Edge glow";
         innerFilters.add(filter2);
         GlitchFilterInfo filter3 = new GlitchFilterInfo();
         filter3.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/frosted_glass.fsh ");
         filter3.title = "Frosted glass";
         innerFilters.add(filter3);
         GlitchFilterInfo filter4 = new GlitchFilterInfo();
         filter4.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/legofied.fsh ");
         filter4.title = "Legofied";
         innerFilters.add(filter4);
         GlitchFilterInfo filter5 = new GlitchFilterInfo();
         filter5.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/lichtenstein_esque.fsh ");
         filter5.title = "Lichtenstein esque";
         innerFilters.add(filter5);
         GlitchFilterInfo filter6 = new GlitchFilterInfo();
         filter6.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/mapping.fsh ");
         filter6.title = "Mapping";
         innerFilters.add(filter6);
         GlitchFilterInfo filter7 = new GlitchFilterInfo();
         filter7.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/pixelize.fsh ");
         filter7.title = "Pixelize";
         innerFilters.add(filter7);
         GlitchFilterInfo filter8 = new GlitchFilterInfo();
         filter8.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/pointillize.fsh ");
         filter8.title = "Pointillize";
         innerFilters.add(filter8);
         GlitchFilterInfo filter9 = new GlitchFilterInfo();
         filter9.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/polygonization.fsh ");
         filter9.title = "Polygonization";
         innerFilters.add(filter9);
         GlitchFilterInfo filter10 = new GlitchFilterInfo();
         filter10.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/refraction.fsh ");
         filter10.title = "Refraction";
         innerFilters.add(filter10);
         GlitchFilterInfo filter11 = new GlitchFilterInfo();
         filter11.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/tile_mosaic.fsh ");
         filter11.title = "Tile mosaic";
         innerFilters.add(filter11);
         GlitchFilterInfo filter12 = new GlitchFilterInfo();
         filter12.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/triangles_mosaic.fsh ");
         filter12.title = "Triangles mosaic";
         innerFilters.add(filter12);
         GlitchFilterInfo filter13 = new GlitchFilterInfo();
         // From here to the end, the entries take both paths from glitch/; the last three entries
         // switch folders.
         filter13.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_crtcurve.fsh ");
         filter13.title = "Crtcurve";
         innerFilters.add(filter13);
         GlitchFilterInfo filter14 = new GlitchFilterInfo();
         filter14.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_mr0110.fsh ");
         filter14.title = "Mr0110";
         innerFilters.add(filter14);
         GlitchFilterInfo filter15 = new GlitchFilterInfo();
         filter15.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_num7_1.fsh ");
         filter15.title = "Glitch 1";
         innerFilters.add(filter15);
         return innerFilters;
      }

      /**
       * The largest group, twenty-seven entries, shown under "VHS" by getAllFilters. Its size sets
       * where the lock split falls there: index 13 onward.
       */
      @NotNull
      public final ArrayList<BaseFilter> getVhsFilters() {
         ArrayList<BaseFilter> innerFilters = new ArrayList<>();
         GlitchFilterInfo filter1 = new GlitchFilterInfo();
         filter1.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_scanlines.fsh ");
         filter1.title = "Scan lines";
         innerFilters.add(filter1);
         GlitchFilterInfo filter2 = new GlitchFilterInfo();
         filter2.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_vhs.fsh ");
         filter2.title = "VHS";
         innerFilters.add(filter2);
         GlitchFilterInfo filter3 = new GlitchFilterInfo();
         filter3.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_shadowing.fsh ");
         filter3.title = "Shadowing";
         innerFilters.add(filter3);
         GlitchFilterInfo filter4 = new GlitchFilterInfo();
         filter4.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_shadowing2.fsh ");
         filter4.title = "Shadowing2";
         innerFilters.add(filter4);
         GlitchFilterInfo filter5 = new GlitchFilterInfo();
         filter5.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_shadowing3.fsh ");
         filter5.title = "Shadowing3";
         innerFilters.add(filter5);
         GlitchFilterInfo filter6 = new GlitchFilterInfo();
         filter6.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_shadowing4.fsh ");
         filter6.title = "Shadowing4";
         innerFilters.add(filter6);
         GlitchFilterInfo filter7 = new GlitchFilterInfo();
         filter7.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_shadowing5.fsh ");
         filter7.title = "Shadowing5";
         innerFilters.add(filter7);
         GlitchFilterInfo filter8 = new GlitchFilterInfo();
         filter8.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/night_vision.fsh ");
         filter8.title = "Night vision";
         innerFilters.add(filter8);
         GlitchFilterInfo filter9 = new GlitchFilterInfo();
         filter9.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_line_glitch.fsh ");
         filter9.title = "Line glitch";
         innerFilters.add(filter9);
         GlitchFilterInfo filter10 = new GlitchFilterInfo();
         filter10.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_interlaced_glitch.fsh ");
         filter10.title = "Interlaced glitch";
         innerFilters.add(filter10);
         GlitchFilterInfo filter11 = new GlitchFilterInfo();
         filter11.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_psychedeliclondon.fsh ");
         filter11.title = "Psychedelic london";
         innerFilters.add(filter11);
         GlitchFilterInfo filter12 = new GlitchFilterInfo();
         filter12.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_glitch_burr.fsh ");
         filter12.title = "Glitch burr";
         innerFilters.add(filter12);
         GlitchFilterInfo filter13 = new GlitchFilterInfo();
         filter13.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_monitor.fsh ");
         filter13.title = "Monitor";
         innerFilters.add(filter13);
         GlitchFilterInfo filter14 = new GlitchFilterInfo();
         filter14.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_glitch.fsh ");
         filter14.title = "Glitch";
         innerFilters.add(filter14);
         GlitchFilterInfo filter15 = new GlitchFilterInfo();
         // Entries 15, 18, 19, 20 and 21 take both shader paths from glitch_other/, a third folder
         // alongside glitch/ and glitch2/.
         filter15.setFilterString("@shadertoy glitch_other/glitch_basevertex.fsh glitch_other/glitch_a_chromatic_aberration.fsh ");
         filter15.title = "VHS 1";
         innerFilters.add(filter15);
         GlitchFilterInfo filter16 = new GlitchFilterInfo();
         filter16.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/vhsfilter.fsh ");
         filter16.title = "VHS filter";
         innerFilters.add(filter16);
         GlitchFilterInfo filter17 = new GlitchFilterInfo();
         filter17.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_blushing.fsh ");
         filter17.title = "Blushing";
         innerFilters.add(filter17);
         GlitchFilterInfo filter18 = new GlitchFilterInfo();
         filter18.setFilterString("@shadertoy glitch_other/glitch_basevertex.fsh glitch_other/glitch_a_chromatik.fsh ");
         filter18.title = "Chromatik";
         innerFilters.add(filter18);
         GlitchFilterInfo filter19 = new GlitchFilterInfo();
         filter19.setFilterString("@shadertoy glitch_other/glitch_basevertex.fsh glitch_other/glitch_a_em_interference.fsh ");
         filter19.title = "EM interference";
         innerFilters.add(filter19);
         GlitchFilterInfo filter20 = new GlitchFilterInfo();
         filter20.setFilterString("@shadertoy glitch_other/glitch_basevertex.fsh glitch_other/glitch_a_tape.fsh ");
         filter20.title = "Tape";
         innerFilters.add(filter20);
         GlitchFilterInfo filter21 = new GlitchFilterInfo();
         filter21.setFilterString("@shadertoy glitch_other/glitch_basevertex.fsh glitch_other/glitch_a_tracking.fsh ");
         filter21.title = "VHS tracking";
         innerFilters.add(filter21);
         GlitchFilterInfo filter22 = new GlitchFilterInfo();
         filter22.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/distortedtv.fsh ");
         filter22.title = "Distorted TV";
         innerFilters.add(filter22);
         GlitchFilterInfo filter23 = new GlitchFilterInfo();
         filter23.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_lighting.fsh ");
         filter23.title = "Lighting";
         innerFilters.add(filter23);
         GlitchFilterInfo filter24 = new GlitchFilterInfo();
         filter24.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_mock_glitch.fsh ");
         filter24.title = "Mock glitch";
         innerFilters.add(filter24);
         GlitchFilterInfo filter25 = new GlitchFilterInfo();
         // This string carries three paths: the two shaders and then an image, canvas.png.
         filter25.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_oldtv.fsh glitch/canvas.png ");
         filter25.title = "Old TV";
         innerFilters.add(filter25);
         GlitchFilterInfo filter26 = new GlitchFilterInfo();
         // Also three paths; here the image comes from glitch2/ while both shaders come from
         // glitch/.
         filter26.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_glitchy_distortion.fsh glitch2/tex11.png ");
         filter26.title = "Glitch distortion";
         innerFilters.add(filter26);
         GlitchFilterInfo filter27 = new GlitchFilterInfo();
         filter27.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_vhsstreak.fsh ");
         filter27.title = "VHS streak";
         innerFilters.add(filter27);
         return innerFilters;
      }

      /**
       * Fifteen entries shown under the "Mirror" header by getAllFilters. The split there is the
       * same as for Noise, since both groups have fifteen entries.
       */
      @NotNull
      public final ArrayList<BaseFilter> getMirrorFilters() {
         ArrayList<BaseFilter> innerFilters = new ArrayList<>();
         GlitchFilterInfo filter1 = new GlitchFilterInfo();
         filter1.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/colorblindsimulation.fsh ");
         filter1.title = "Colorblind";
         innerFilters.add(filter1);
         GlitchFilterInfo filter2 = new GlitchFilterInfo();
         filter2.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_droste.fsh ");
         filter2.title = "Droste";
         innerFilters.add(filter2);
         GlitchFilterInfo filter3 = new GlitchFilterInfo();
         filter3.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_greyscalemirrored.fsh ");
         filter3.title = "Grey scale mirrored";
         innerFilters.add(filter3);
         GlitchFilterInfo filter4 = new GlitchFilterInfo();
         filter4.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_mirror_four.fsh ");
         filter4.title = "Mirror four";
         innerFilters.add(filter4);
         GlitchFilterInfo filter5 = new GlitchFilterInfo();
         filter5.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_mirror_mix.fsh ");
         filter5.title = "Mirror mix";
         innerFilters.add(filter5);
         GlitchFilterInfo filter6 = new GlitchFilterInfo();
         filter6.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_mirror_nine.fsh ");
         filter6.title = "Mirror nine";
         innerFilters.add(filter6);
         GlitchFilterInfo filter7 = new GlitchFilterInfo();
         filter7.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_mirror_two.fsh ");
         filter7.title = "Mirror two";
         innerFilters.add(filter7);
         GlitchFilterInfo filter8 = new GlitchFilterInfo();
         filter8.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_num7_2.fsh ");
         filter8.title = "Glitch 2";
         innerFilters.add(filter8);
         GlitchFilterInfo filter9 = new GlitchFilterInfo();
         filter9.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_num7_3.fsh ");
         filter9.title = "Glitch 3";
         innerFilters.add(filter9);
         GlitchFilterInfo filter10 = new GlitchFilterInfo();
         filter10.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_num7_4.fsh ");
         filter10.title = "Glitch 4";
         innerFilters.add(filter10);
         GlitchFilterInfo filter11 = new GlitchFilterInfo();
         filter11.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_num7_5.fsh ");
         filter11.title = "Glitch 5";
         innerFilters.add(filter11);
         GlitchFilterInfo filter12 = new GlitchFilterInfo();
         filter12.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_num7_7.fsh ");
         filter12.title = "Glitch 7";
         innerFilters.add(filter12);
         GlitchFilterInfo filter13 = new GlitchFilterInfo();
         filter13.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_tripleblur.fsh ");
         filter13.title = "Triple blur";
         innerFilters.add(filter13);
         GlitchFilterInfo filter14 = new GlitchFilterInfo();
         filter14.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_wm.glsl ");
         filter14.title = "WM";
         innerFilters.add(filter14);
         GlitchFilterInfo filter15 = new GlitchFilterInfo();
         // Titled "VHS cracked" but built in this group. getAllFilters therefore lists it under
         // the Mirror header with category "Mirror", not under VHS.
         filter15.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/cracked.fsh ");
         filter15.title = "VHS cracked";
         innerFilters.add(filter15);
         return innerFilters;
      }

      /**
       * Three entries, added last in the combined list under a "B&W" header.
       */
      @NotNull
      public final ArrayList<BaseFilter> getBwFilters() {
         ArrayList<BaseFilter> innerFilters = new ArrayList<>();
         GlitchFilterInfo filter1 = new GlitchFilterInfo();
         filter1.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/money_filter.fsh ");
         filter1.title = "Money filter";
         innerFilters.add(filter1);
         GlitchFilterInfo filter2 = new GlitchFilterInfo();
         filter2.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_blackwhite.fsh ");
         filter2.title = "B&W";
         innerFilters.add(filter2);
         GlitchFilterInfo filter3 = new GlitchFilterInfo();
         filter3.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_double_wh.fsh ");
         filter3.title = "Double wh";
         innerFilters.add(filter3);
         return innerFilters;
      }

      /**
       * Twelve entries shown under "Video" with R.color.bgcolor_lightseagreen, the same colour
       * resource the 3D entries get.
       */
      @NotNull
      public final ArrayList<BaseFilter> getVideoFilters() {
         ArrayList<BaseFilter> innerFilters = new ArrayList<>();
         GlitchFilterInfo filter1 = new GlitchFilterInfo();
         filter1.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_dizzy.fsh ");
         filter1.title = "Dizzy";
         innerFilters.add(filter1);
         GlitchFilterInfo filter2 = new GlitchFilterInfo();
         filter2.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_venue.fsh ");
         filter2.title = "Venue";
         innerFilters.add(filter2);
         GlitchFilterInfo filter3 = new GlitchFilterInfo();
         filter3.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_flash.fsh ");
         filter3.title = "Flash";
         innerFilters.add(filter3);
         GlitchFilterInfo filter4 = new GlitchFilterInfo();
         // Only this entry uses the glitch2/ shader pair; the other eleven in this group use
         // glitch/.
         filter4.setFilterString("@shadertoy glitch2/vertext.vsh glitch2/voronoi_buf_b.fsh ");
         filter4.title = "Voronoi b";
         innerFilters.add(filter4);
         GlitchFilterInfo filter5 = new GlitchFilterInfo();
         filter5.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_heartbeat.fsh ");
         filter5.title = "Heartbeat";
         innerFilters.add(filter5);
         GlitchFilterInfo filter6 = new GlitchFilterInfo();
         filter6.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_nostalgia.fsh ");
         filter6.title = "Nostalgia";
         innerFilters.add(filter6);
         GlitchFilterInfo filter7 = new GlitchFilterInfo();
         filter7.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_particleblur.fsh ");
         filter7.title = "Particle blur";
         innerFilters.add(filter7);
         GlitchFilterInfo filter8 = new GlitchFilterInfo();
         filter8.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_spooky.fsh ");
         filter8.title = "Spooky";
         innerFilters.add(filter8);
         GlitchFilterInfo filter9 = new GlitchFilterInfo();
         filter9.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_tripleflash.fsh ");
         filter9.title = "Triple flash";
         innerFilters.add(filter9);
         GlitchFilterInfo filter10 = new GlitchFilterInfo();
         filter10.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_tvglitch.fsh ");
         filter10.title = "TV glitch";
         innerFilters.add(filter10);
         GlitchFilterInfo filter11 = new GlitchFilterInfo();
         filter11.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_wavytwist.fsh ");
         filter11.title = "Wavy twist";
         innerFilters.add(filter11);
         GlitchFilterInfo filter12 = new GlitchFilterInfo();
         filter12.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_xray.fsh ");
         filter12.title = "Xray";
         innerFilters.add(filter12);
         return innerFilters;
      }

      /**
       * Four entries shown under "Rain"; the lock split in getAllFilters reaches the last two of
       * them.
       */
      @NotNull
      public final ArrayList<BaseFilter> getRainFilters() {
         ArrayList<BaseFilter> innerFilters = new ArrayList<>();
         GlitchFilterInfo filter1 = new GlitchFilterInfo();
         filter1.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_psychedelicshader.fsh ");
         filter1.title = "Psychedelic shader";
         innerFilters.add(filter1);
         GlitchFilterInfo filter2 = new GlitchFilterInfo();
         filter2.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_raindrops.fsh ");
         filter2.title = "Rain drops";
         innerFilters.add(filter2);
         GlitchFilterInfo filter3 = new GlitchFilterInfo();
         filter3.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_raindropsonwindow.fsh ");
         filter3.title = "Rain drops on window";
         innerFilters.add(filter3);
         GlitchFilterInfo filter4 = new GlitchFilterInfo();
         filter4.setFilterString("@shadertoy glitch/glitch_basevertex.fsh glitch/glitch_ripple.fsh ");
         filter4.title = "Ripple";
         innerFilters.add(filter4);
         return innerFilters;
      }

      /**
       * Builds the combined list once. It holds an ORI entry, then a header followed by its group
       * for 3D, VHS, Video, Noise, Mirror, Blue&Orange, Rain and B&W. That makes 110 items: 1 ORI,
       * 8 headers and 12+27+12+15+15+13+4+3 = 101 effects. Later calls return the same list.
       */
      @NotNull
      public final ArrayList<BaseFilter> getAllFilters() {
         ArrayList<BaseFilter> list;
         // The test is only size() > 0. Once any entry has been added, the list is returned as it
         // stands and nothing is rebuilt for the rest of the process.
         if (FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().size() > 0) {
            list = FilterRegistry.FilterCache.INSTANCE.getCombinedFilters();
         } else {
            // Computed once before any group is added and reused by all seven loops below, so
            // every group sees the same lock value.
            boolean locked = !LockUtils.isAllLocked(PolarApplication.appContext);
            // A fresh empty list is installed first. All later adds go through the getter, so they
            // land in this new list.
            FilterRegistry.FilterCache.INSTANCE.setCombinedFilters(new ArrayList<>());
            // A GlitchFilterInfo with only an icon and a title, and no filter string. It sits at
            // index 0 of the combined list.
            GlitchFilterInfo original = new GlitchFilterInfo();
            original.iconRes = R.drawable.lorigin;
            original.title = "ORI";
            FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(original);
            // Headers are FilterHeader items stored in the same list as the effects, so positions
            // count them: the first 3D effect lands at index 2.
            FilterHeader glitchHeader = new FilterHeader();
            glitchHeader.title = "Glitch";
            FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(glitchHeader);
            // Fetches the cached 3D list, building it first if it is still empty, and copies its
            // references. The same objects now sit in both lists, so they keep the category,
            // colour and lock values set by getThreeDFilters. No per-group loop runs over them
            // here.
            ArrayList<BaseFilter> threeDEffects = this.getThreeDFilters();
            FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().addAll(threeDEffects);
            FilterHeader vhsHeader = new FilterHeader();
            vhsHeader.title = "VHS";
            FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(vhsHeader);
            // A fresh list from the factory. The colour, lock and category written below therefore
            // affect only the entries placed in the combined list.
            ArrayList<BaseFilter> vhsEffects = this.getVhsFilters();

            // the second half of every group gets the lock state
            for(int i = 0, size = vhsEffects.size(); i < size; ++i) {
               // Entries are taken by index because the index decides the lock split.
               BaseFilter filter = vhsEffects.get(i);
               // Every entry in the group gets the same colour resource, replacing whatever the
               // factory left in the field.
               filter.colorRes = R.color.bgcolor_tomato;
               // The size is 27, and 27 / 2 - 1 = 12 in integer division, so indices 13 to 26 get
               // the lock value, starting at "Glitch". That is 14 entries, one more than half
               // because the size is odd. A one-entry group would give -1, and its only entry
               // would get the lock value.
               if (i > vhsEffects.size() / 2 - 1) {
                  filter.locked = locked;
               }

               filter.category = "VHS";
               // Adding inside the loop keeps the entries directly after their header and in
               // factory order.
               FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(filter);
            }

            FilterHeader videoHeader = new FilterHeader();
            videoHeader.title = "Video";
            FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(videoHeader);
            // The same colour, lock and category pattern as the VHS loop, applied to a fresh Video
            // list.
            ArrayList<BaseFilter> videoEffects = this.getVideoFilters();

            for(int i = 0, size = videoEffects.size(); i < size; ++i) {
               BaseFilter filter = videoEffects.get(i);
               filter.colorRes = R.color.bgcolor_lightseagreen;
               // The size is 12, and 12 / 2 - 1 = 5, so indices 6 to 11, from "Particle blur" on,
               // get the lock value: exactly half.
               if (i > videoEffects.size() / 2 - 1) {
                  filter.locked = locked;
               }

               filter.category = "Video";
               FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(filter);
            }

            FilterHeader noiseHeader = new FilterHeader();
            noiseHeader.title = "Noise";
            FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(noiseHeader);
            // A fresh Noise list; it follows the Video entries directly after its own header.
            ArrayList<BaseFilter> filters = this.getNoiseFilters();

            for(int i = 0, size = filters.size(); i < size; ++i) {
               BaseFilter filter = filters.get(i);
               filter.colorRes = R.color.bgcolor_plum;
               // The size is 15, and 15 / 2 - 1 = 6, so indices 7 to 14, from "Pointillize" on,
               // get the lock value: eight of fifteen.
               if (i > filters.size() / 2 - 1) {
                  filter.locked = locked;
               }

               filter.category = "Noise";
               FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(filter);
            }

            FilterHeader mirrorHeader = new FilterHeader();
            mirrorHeader.title = "Mirror";
            FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(mirrorHeader);
            // A fresh Mirror list with the same fifteen-entry size as Noise.
            ArrayList<BaseFilter> mirrorEffects = this.getMirrorFilters();

            for(int i = 0, size = mirrorEffects.size(); i < size; ++i) {
               BaseFilter filter = mirrorEffects.get(i);
               filter.colorRes = R.color.bgcolor_green;
               // 15 / 2 - 1 = 6 again, so indices 7 to 14, from "Glitch 2" onward, get the lock
               // value.
               if (i > mirrorEffects.size() / 2 - 1) {
                  filter.locked = locked;
               }

               filter.category = "Mirror";
               FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(filter);
            }

            FilterHeader blueOrangeHeader = new FilterHeader();
            blueOrangeHeader.title = "Blue&Orange";
            FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(blueOrangeHeader);
            // A fresh list of thirteen entries.
            ArrayList<BaseFilter> blueOrangeEffects = this.getBlueOrangeFilters();

            for(int i = 0, size = blueOrangeEffects.size(); i < size; ++i) {
               BaseFilter filter = blueOrangeEffects.get(i);
               filter.colorRes = R.color.bgcolor_orange;
               // The size is 13, and 13 / 2 - 1 = 5, so indices 6 to 12, from "Cross hatch" on,
               // get the lock value: seven of thirteen.
               if (i > blueOrangeEffects.size() / 2 - 1) {
                  filter.locked = locked;
               }

               // The category is the short form "B&O", unlike the header title "Blue&Orange"; in
               // the other groups the two strings are equal.
               filter.category = "B&O";
               FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(filter);
            }

            FilterHeader rainHeader = new FilterHeader();
            rainHeader.title = "Rain";
            FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(rainHeader);
            ArrayList<BaseFilter> rainEffects = this.getRainFilters();

            for(int i = 0, size = rainEffects.size(); i < size; ++i) {
               BaseFilter filter = rainEffects.get(i);
               filter.colorRes = R.color.bgcolor_blue;
               // The size is 4, and 4 / 2 - 1 = 1, so indices 2 and 3 ("Rain drops on window" and
               // "Ripple") get the lock value.
               if (i > rainEffects.size() / 2 - 1) {
                  filter.locked = locked;
               }

               filter.category = "Rain";
               FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(filter);
            }

            FilterHeader bwHeader = new FilterHeader();
            bwHeader.title = "B&W";
            FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(bwHeader);
            ArrayList<BaseFilter> bwEffects = this.getBwFilters();

            for(int i = 0, size = bwEffects.size(); i < size; ++i) {
               BaseFilter filter = bwEffects.get(i);
               filter.colorRes = R.color.bgcolor_gray;
               // The size is 3, and 3 / 2 - 1 = 0, so indices 1 and 2 get the lock value and only
               // "Money filter" at index 0 is left untouched.
               if (i > bwEffects.size() / 2 - 1) {
                  filter.locked = locked;
               }

               filter.category = "B&W";
               FilterRegistry.FilterCache.INSTANCE.getCombinedFilters().add(filter);
            }

            // Returns the cached list itself, the same object later calls will receive.
            list = FilterRegistry.FilterCache.INSTANCE.getCombinedFilters();
         }

         return list;
      }

      /**
       * Builds 52 colour-blend entries once. A second pass over the cached list then sets their
       * ids, titles and lock values.
       */
      @NotNull
      public final ArrayList<BaseFilter> getColorFilters() {
         ArrayList<BaseFilter> list;
         // The same size() > 0 test as the other cached builders: a non-empty list is returned
         // without renumbering or relocking.
         if (FilterRegistry.FilterCache.INSTANCE.getColorFilters().size() > 0) {
            list = FilterRegistry.FilterCache.INSTANCE.getColorFilters();
         } else {
            // The first entry is the only one flagged isDefault. It is given a packed int colour
            // directly instead of going through Color.rgb.
            ColorBlendFilterInfo color1 = new ColorBlendFilterInfo();
            color1.setColor(-1);
            color1.isDefault = true;
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color1);
            ColorBlendFilterInfo color2 = new ColorBlendFilterInfo();
            // Color.rgb packs the three 0 to 255 components into an opaque ARGB int, which is what
            // setColor receives for entries 2 to 51.
            color2.setColor(Color.rgb(0, 0, 0));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color2);
            ColorBlendFilterInfo color3 = new ColorBlendFilterInfo();
            color3.setColor(Color.rgb(253, 215, 207));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color3);
            ColorBlendFilterInfo color4 = new ColorBlendFilterInfo();
            color4.setColor(Color.rgb(246, 171, 161));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color4);
            ColorBlendFilterInfo color5 = new ColorBlendFilterInfo();
            color5.setColor(Color.rgb(233, 94, 103));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color5);
            ColorBlendFilterInfo color6 = new ColorBlendFilterInfo();
            color6.setColor(Color.rgb(199, 54, 74));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color6);
            ColorBlendFilterInfo color7 = new ColorBlendFilterInfo();
            color7.setColor(Color.rgb(201, 32, 45));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color7);
            ColorBlendFilterInfo color8 = new ColorBlendFilterInfo();
            color8.setColor(Color.rgb(249, 22, 40));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color8);
            ColorBlendFilterInfo color9 = new ColorBlendFilterInfo();
            color9.setColor(Color.rgb(255, 240, 206));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color9);
            ColorBlendFilterInfo color10 = new ColorBlendFilterInfo();
            color10.setColor(Color.rgb(251, 225, 128));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color10);
            ColorBlendFilterInfo color11 = new ColorBlendFilterInfo();
            color11.setColor(Color.rgb(240, 174, 103));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color11);
            ColorBlendFilterInfo color12 = new ColorBlendFilterInfo();
            color12.setColor(Color.rgb(248, 127, 78));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color12);
            ColorBlendFilterInfo color13 = new ColorBlendFilterInfo();
            color13.setColor(Color.rgb(233, 67, 45));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color13);
            ColorBlendFilterInfo color14 = new ColorBlendFilterInfo();
            color14.setColor(Color.rgb(255, 241, 242));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color14);
            ColorBlendFilterInfo color15 = new ColorBlendFilterInfo();
            color15.setColor(Color.rgb(253, 225, 227));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color15);
            ColorBlendFilterInfo color16 = new ColorBlendFilterInfo();
            color16.setColor(Color.rgb(251, 166, 186));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color16);
            ColorBlendFilterInfo color17 = new ColorBlendFilterInfo();
            color17.setColor(Color.rgb(251, 108, 159));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color17);
            ColorBlendFilterInfo color18 = new ColorBlendFilterInfo();
            color18.setColor(Color.rgb(246, 55, 123));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color18);
            ColorBlendFilterInfo color19 = new ColorBlendFilterInfo();
            color19.setColor(Color.rgb(231, 213, 230));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color19);
            ColorBlendFilterInfo color20 = new ColorBlendFilterInfo();
            color20.setColor(Color.rgb(251, 166, 186));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color20);
            ColorBlendFilterInfo color21 = new ColorBlendFilterInfo();
            color21.setColor(Color.rgb(251, 108, 159));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color21);
            ColorBlendFilterInfo color22 = new ColorBlendFilterInfo();
            color22.setColor(Color.rgb(246, 55, 123));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color22);
            ColorBlendFilterInfo color23 = new ColorBlendFilterInfo();
            color23.setColor(Color.rgb(231, 213, 230));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color23);
            ColorBlendFilterInfo color24 = new ColorBlendFilterInfo();
            color24.setColor(Color.rgb(183, 106, 172));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color24);
            ColorBlendFilterInfo color25 = new ColorBlendFilterInfo();
            color25.setColor(Color.rgb(161, 65, 140));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color25);
            ColorBlendFilterInfo color26 = new ColorBlendFilterInfo();
            color26.setColor(Color.rgb(99, 44, 137));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color26);
            ColorBlendFilterInfo color27 = new ColorBlendFilterInfo();
            color27.setColor(Color.rgb(156, 211, 245));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color27);
            ColorBlendFilterInfo color28 = new ColorBlendFilterInfo();
            color28.setColor(Color.rgb(133, 175, 230));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color28);
            ColorBlendFilterInfo color29 = new ColorBlendFilterInfo();
            color29.setColor(Color.rgb(47, 101, 164));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color29);
            ColorBlendFilterInfo color30 = new ColorBlendFilterInfo();
            color30.setColor(Color.rgb(21, 52, 133));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color30);
            ColorBlendFilterInfo color31 = new ColorBlendFilterInfo();
            color31.setColor(Color.rgb(24, 35, 126));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color31);
            ColorBlendFilterInfo color32 = new ColorBlendFilterInfo();
            color32.setColor(Color.rgb(169, 231, 245));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color32);
            ColorBlendFilterInfo color33 = new ColorBlendFilterInfo();
            color33.setColor(Color.rgb(131, 227, 250));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color33);
            ColorBlendFilterInfo color34 = new ColorBlendFilterInfo();
            color34.setColor(Color.rgb(42, 177, 205));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color34);
            ColorBlendFilterInfo color35 = new ColorBlendFilterInfo();
            color35.setColor(Color.rgb(34, 141, 188));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color35);
            ColorBlendFilterInfo color36 = new ColorBlendFilterInfo();
            color36.setColor(Color.rgb(19, 71, 123));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color36);
            ColorBlendFilterInfo color37 = new ColorBlendFilterInfo();
            color37.setColor(Color.rgb(222, 239, 233));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color37);
            ColorBlendFilterInfo color38 = new ColorBlendFilterInfo();
            color38.setColor(Color.rgb(180, 208, 196));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color38);
            ColorBlendFilterInfo color39 = new ColorBlendFilterInfo();
            color39.setColor(Color.rgb(85, 174, 158));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color39);
            ColorBlendFilterInfo color40 = new ColorBlendFilterInfo();
            color40.setColor(Color.rgb(45, 136, 123));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color40);
            ColorBlendFilterInfo color41 = new ColorBlendFilterInfo();
            color41.setColor(Color.rgb(27, 101, 79));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color41);
            ColorBlendFilterInfo color42 = new ColorBlendFilterInfo();
            color42.setColor(Color.rgb(211, 227, 172));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color42);
            ColorBlendFilterInfo color43 = new ColorBlendFilterInfo();
            color43.setColor(Color.rgb(172, 204, 141));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color43);
            ColorBlendFilterInfo color44 = new ColorBlendFilterInfo();
            color44.setColor(Color.rgb(164, 173, 74));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color44);
            ColorBlendFilterInfo color45 = new ColorBlendFilterInfo();
            color45.setColor(Color.rgb(110, 128, 54));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color45);
            ColorBlendFilterInfo color46 = new ColorBlendFilterInfo();
            color46.setColor(Color.rgb(56, 96, 53));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color46);
            ColorBlendFilterInfo color47 = new ColorBlendFilterInfo();
            color47.setColor(Color.rgb(228, 216, 194));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color47);
            ColorBlendFilterInfo color48 = new ColorBlendFilterInfo();
            color48.setColor(Color.rgb(212, 194, 151));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color48);
            ColorBlendFilterInfo color49 = new ColorBlendFilterInfo();
            color49.setColor(Color.rgb(161, 129, 95));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color49);
            ColorBlendFilterInfo color50 = new ColorBlendFilterInfo();
            color50.setColor(Color.rgb(113, 70, 51));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color50);
            ColorBlendFilterInfo color51 = new ColorBlendFilterInfo();
            color51.setColor(Color.rgb(62, 49, 43));
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color51);
            ColorBlendFilterInfo color52 = new ColorBlendFilterInfo();
            // Like the first entry, the last one passes a packed int directly; it ends up at index
            // 51.
            color52.setColor(-7591694);
            FilterRegistry.FilterCache.INSTANCE.getColorFilters().add(color52);
            // Read only after all 52 entries exist, just before the numbering pass.
            boolean locked = !LockUtils.isAllLocked(PolarApplication.appContext);

            // The size is read once as 52. The loop writes into entries already held by the cache,
            // so their fields change in place.
            for(int i = 0, size = FilterRegistry.FilterCache.INSTANCE.getColorFilters().size(); i < size; ++i) {
               BaseFilter filter = FilterRegistry.FilterCache.INSTANCE.getColorFilters().get(i);
               // Numbering starts at zero, so the default entry becomes id "color filter 0" with
               // title "Color 0", and the last becomes "Color 51". Ids follow list position, so
               // inserting a colour shifts every later id and title.
               filter.id = "color filter " + i;
               filter.title = "Color " + i;
               // 52 - 28 = 24, so indices 25 to 51 get the lock value: the last 27 colours. The
               // default entry at index 0 is not touched.
               if (i > FilterRegistry.FilterCache.INSTANCE.getColorFilters().size() - 28) {
                  filter.locked = locked;
               }
            }

            list = FilterRegistry.FilterCache.INSTANCE.getColorFilters();
         }

         return list;
      }

      /**
       * Builds the lookup-table list once. It starts with ORI, then eight headers, each followed
       * by a numbered run of createLookupFilter entries, 75 items in all. Each run sets its own
       * title, subtitle, category, colour and lock threshold.
       */
      @NotNull
      public final ArrayList<BaseFilter> getLookupFilters() {
         ArrayList<BaseFilter> list;
         if (FilterRegistry.FilterCache.INSTANCE.getLookupFilters().size() > 0) {
            list = FilterRegistry.FilterCache.INSTANCE.getLookupFilters();
         } else {
            // Read before any entry is added and shared by all eight runs below.
            boolean locked = !LockUtils.isAllLocked(PolarApplication.appContext);
            // The "ORI" entry is at index 0. Its empty assetPath is set explicitly, and it gets no
            // lock value.
            LookupFilter original = new LookupFilter();
            original.assetPath = "";
            original.iconRes = R.drawable.lorigin;
            original.title = "ORI";
            original.type = FilterType.FILTER_LOOKUP;
            FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(original);
            // In every run, the header title and the category of the entries that follow are the
            // same string.
            FilterHeader fujiHeader = new FilterHeader();
            fujiHeader.title = "Fuji";
            FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(fujiHeader);

            // Keys are the group prefix plus i. With i = 2 the key ends in "_2", which gives id
            // "lookup_" + key and asset "lookup/lookup_" + key + ".jpg"; the title from
            // createLookupFilter is replaced on the next line.
            for(int i = 1; i <= 5; ++i) {
               LookupFilter filter = this.createLookupFilter("fuji_" + i);
               filter.title = "F" + i;
               filter.subtitle = "Fuji " + i;
               // Only i = 5 passes i > 4, so one of the five entries gets the lock value.
               if (i > 4) {
                  filter.locked = locked;
               }

               filter.category = "Fuji";
               filter.colorRes = R.color.bgcolor_coral;
               FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(filter);
            }

            FilterHeader vpHeader = new FilterHeader();
            vpHeader.title = "VP";
            FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(vpHeader);

            // Six entries, and i > 4 picks 5 and 6. With i = 3 the entry has id "lookup_vp_3",
            // asset "lookup/lookup_vp_3.jpg", title "VP3" and subtitle "VP 3".
            for(int i = 1; i <= 6; ++i) {
               LookupFilter filter = this.createLookupFilter("vp_" + i);
               filter.title = "VP" + i;
               filter.subtitle = "VP " + i;
               if (i > 4) {
                  filter.locked = locked;
               }

               filter.category = "VP";
               filter.colorRes = R.color.bgcolor_blue;
               FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(filter);
            }

            FilterHeader duotoneHeader = new FilterHeader();
            duotoneHeader.title = "DUOTONE";
            FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(duotoneHeader);

            // Fifteen entries; i > 6 gives the lock value to 7 through 15, nine in all.
            for(int i = 1; i <= 15; ++i) {
               LookupFilter filter = this.createLookupFilter("duotone_" + i);
               filter.title = "DT" + i;
               filter.subtitle = "DUOTONE " + i;
               if (i > 6) {
                  filter.locked = locked;
               }

               filter.category = "DUOTONE";
               filter.colorRes = R.color.bgcolor_lightseagreen;
               FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(filter);
            }

            FilterHeader polaroidHeader = new FilterHeader();
            polaroidHeader.title = "Polaroid";
            FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(polaroidHeader);

            // Eight entries; 5 through 8 get the lock value. This run sets colorRes before
            // category, the reverse of the other runs, which makes no difference because the two
            // are separate fields.
            for(int i = 1; i <= 8; ++i) {
               LookupFilter filter = this.createLookupFilter("polaroid_" + i);
               filter.title = "PR" + i;
               filter.subtitle = "Polaroid " + i;
               if (i > 4) {
                  filter.locked = locked;
               }

               filter.colorRes = R.color.bgcolor_salmon;
               filter.category = "Polaroid";
               FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(filter);
            }

            FilterHeader kodakHeader = new FilterHeader();
            kodakHeader.title = "Kodak";
            FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(kodakHeader);

            // Nine entries; 5 through 9 get the lock value.
            for(int i = 1; i <= 9; ++i) {
               LookupFilter filter = this.createLookupFilter("kodak_" + i);
               filter.title = "K" + i;
               filter.subtitle = "Kodak " + i;
               if (i > 4) {
                  filter.locked = locked;
               }

               filter.category = "Kodak";
               filter.colorRes = R.color.bgcolor_yellow;
               FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(filter);
            }

            FilterHeader portraitHeader = new FilterHeader();
            portraitHeader.title = "Portrait";
            FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(portraitHeader);

            // Eleven entries; the threshold is 5, so 6 through 11 get the lock value.
            for(int i = 1; i <= 11; ++i) {
               LookupFilter filter = this.createLookupFilter("portrait_" + i);
               filter.title = "P" + i;
               filter.subtitle = "Portrait " + i;
               if (i > 5) {
                  filter.locked = locked;
               }

               filter.category = "Portrait";
               filter.colorRes = R.color.bgcolor_plum;
               FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(filter);
            }

            FilterHeader psychedelicHeader = new FilterHeader();
            psychedelicHeader.title = "Psychedelic";
            FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(psychedelicHeader);

            // Six entries; threshold 3 gives the lock value to 4, 5 and 6.
            for(int i = 1; i <= 6; ++i) {
               LookupFilter filter = this.createLookupFilter("psychedelic_" + i);
               filter.title = "PD" + i;
               filter.subtitle = "Psychedelic " + i;
               if (i > 3) {
                  filter.locked = locked;
               }

               filter.category = "Psychedelic";
               filter.colorRes = R.color.bgcolor_tomato;
               FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(filter);
            }

            FilterHeader bwHeader = new FilterHeader();
            bwHeader.title = "BW";
            FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(bwHeader);

            // Six entries with the same threshold of 3. Titles are lower-case "bw1" to "bw6",
            // while subtitles read "BW 1" to "BW 6".
            for(int i = 1; i <= 6; ++i) {
               LookupFilter filter = this.createLookupFilter("bw_" + i);
               filter.title = "bw" + i;
               filter.subtitle = "BW " + i;
               if (i > 3) {
                  filter.locked = locked;
               }

               filter.category = "BW";
               filter.colorRes = R.color.bgcolor_gray;
               FilterRegistry.FilterCache.INSTANCE.getLookupFilters().add(filter);
            }

            // The finished list holds 1 ORI + 8 headers + 5+6+15+8+9+11+6+6 = 66 entries, 75 items
            // in all.
            list = FilterRegistry.FilterCache.INSTANCE.getLookupFilters();
         }

         return list;
      }

      /**
       * Builds the light-leak list once. ORI sits at index 0, followed by 44 numbered overlays;
       * the last 27 of them then get the lock value.
       */
      @NotNull
      public final ArrayList<BaseFilter> getLightLeakFilters() {
         ArrayList<BaseFilter> list;
         if (FilterRegistry.FilterCache.INSTANCE.getLightLeakFilters().size() > 0) {
            list = FilterRegistry.FilterCache.INSTANCE.getLightLeakFilters();
         } else {
            // Replaces the cached list with a new empty one, so a list fetched from the cache
            // before this point is not the one being filled.
            FilterRegistry.FilterCache.INSTANCE.setLightLeakFilters(new ArrayList<>());
            // ORI has an empty asset path and no id or url. The lock pass below starts at index
            // 18, so it does not reach ORI.
            LightLeakFilter original = new LightLeakFilter();
            original.assetPath = "";
            original.iconRes = R.drawable.lorigin;
            original.title = "ORI";
            original.type = FilterType.LightLeak;
            FilterRegistry.FilterCache.INSTANCE.getLightLeakFilters().add(original);
            // Counter for the overlays. The while(true) loop adds one per pass and ends only
            // through the i > 44 branch, which also finishes the list.
            int i = 1;

            while(true) {
               // Entered on the pass where i reaches 45, after leaks 1 to 44 have been added.
               if (i > 44) {
                  boolean locked = !LockUtils.isAllLocked(PolarApplication.appContext);
                  // the last 27 entries get the lock state
                  int first = FilterRegistry.FilterCache.INSTANCE.getLightLeakFilters().size() - 27;
                  // With 45 entries, first = 45 - 27 = 18 and last = 44. Because ORI occupies
                  // index 0, each index equals its leak number, so leaks 18 to 44 get the lock
                  // value.
                  int last = FilterRegistry.FilterCache.INSTANCE.getLightLeakFilters().size() - 1;
                  // Guards the inclusive walk from first to last; when first is greater than last,
                  // no entry is touched.
                  if (first <= last) {
                     while(true) {
                        FilterRegistry.FilterCache.INSTANCE.getLightLeakFilters().get(first).locked = locked;
                        // The end check comes before the increment, so last itself is included and
                        // the walk stops without going past it.
                        if (first == last) {
                           break;
                        }

                        ++first;
                     }
                  }

                  list = FilterRegistry.FilterCache.INSTANCE.getLightLeakFilters();
                  break;
               }

               LightLeakFilter leak = new LightLeakFilter();
               // For i = 7 the id is "lightleakfilter_7" and assetPath is "lightleak/leak_7.jpg".
               // The url repeats that same relative path under the Android asset file scheme.
               leak.id = "lightleakfilter_" + i;
               leak.assetPath = "lightleak/leak_" + i + ".jpg";
               leak.url = "file:///android_asset/lightleak/leak_" + i + ".jpg";
               leak.title = "LIGHT LEAK " + i;
               leak.type = FilterType.LightLeak;
               leak.category = "Light-Leak";
               FilterRegistry.FilterCache.INSTANCE.getLightLeakFilters().add(leak);
               ++i;
            }
         }

         return list;
      }

      /**
       * The same shape as the light-leak builder: ORI plus 21 numbered dust overlays of type
       * Grain, with the last 11 given the lock value.
       */
      @NotNull
      public final ArrayList<BaseFilter> getDustFilters() {
         ArrayList<BaseFilter> list;
         if (FilterRegistry.FilterCache.INSTANCE.getDustFilters().size() > 0) {
            list = FilterRegistry.FilterCache.INSTANCE.getDustFilters();
         } else {
            // A fresh empty list is installed first, as in the light-leak builder.
            FilterRegistry.FilterCache.INSTANCE.setDustFilters(new ArrayList<>());
            DustFilter original = new DustFilter();
            original.assetPath = "";
            original.iconRes = R.drawable.lorigin;
            original.title = "ORI";
            original.type = FilterType.Grain;
            FilterRegistry.FilterCache.INSTANCE.getDustFilters().add(original);
            int i = 1;

            while(true) {
               // Entered when i reaches 22, after dust 1 to 21 are in.
               if (i > 21) {
                  boolean locked = !LockUtils.isAllLocked(PolarApplication.appContext);
                  // the last 11 entries get the lock state
                  int first = FilterRegistry.FilterCache.INSTANCE.getDustFilters().size() - 11;
                  // With 22 entries, first = 22 - 11 = 11 and last = 21, so dust 11 to 21 get the
                  // lock value and ORI plus dust 1 to 10 are left untouched.
                  int last = FilterRegistry.FilterCache.INSTANCE.getDustFilters().size() - 1;
                  if (first <= last) {
                     while(true) {
                        FilterRegistry.FilterCache.INSTANCE.getDustFilters().get(first).locked = locked;
                        if (first == last) {
                           break;
                        }

                        ++first;
                     }
                  }

                  list = FilterRegistry.FilterCache.INSTANCE.getDustFilters();
                  break;
               }

               DustFilter dust = new DustFilter();
               dust.id = "dustfilter_" + i;
               // For i = 4 the assetPath is "dust/dust_4.jpg", and the url carries the same path
               // under the asset file scheme.
               dust.assetPath = "dust/dust_" + i + ".jpg";
               dust.url = "file:///android_asset/dust/dust_" + i + ".jpg";
               dust.title = "DUST " + i;
               dust.type = FilterType.Grain;
               dust.category = "Dust";
               FilterRegistry.FilterCache.INSTANCE.getDustFilters().add(dust);
               ++i;
            }
         }

         return list;
      }

      /**
       * Builds twelve 3D effect entries, numbered 0 to 11, once. There is no ORI entry here, and
       * getAllFilters reuses these same objects in the combined list.
       */
      @NotNull
      public final ArrayList<BaseFilter> getThreeDFilters() {
         ArrayList<BaseFilter> list;
         if (FilterRegistry.FilterCache.INSTANCE.getThreeDFilters().size() > 0) {
            list = FilterRegistry.FilterCache.INSTANCE.getThreeDFilters();
         } else {
            // A fresh empty list is installed before the twelve entries are added.
            FilterRegistry.FilterCache.INSTANCE.setThreeDFilters(new ArrayList<>());
            int i = 0;

            while(true) {
               // Reached when i becomes 12, after icons 0 through 11 have been added.
               if (i > 11) {
                  boolean locked = !LockUtils.isAllLocked(PolarApplication.appContext);
                  // only these effects get the lock state
                  int[] lockedIndices = new int[]{3, 5, 7, 10, 11};

                  for(int j = 0, count = lockedIndices.length; j < count; ++j) {
                     int index = lockedIndices[j];
                     // Skips any index beyond the list. With twelve entries, all five indices (3,
                     // 5, 7, 10 and 11) are in range, so five entries get the lock value.
                     if (index < FilterRegistry.FilterCache.INSTANCE.getThreeDFilters().size()) {
                        FilterRegistry.FilterCache.INSTANCE.getThreeDFilters().get(index).locked = locked;
                     }
                  }

                  list = FilterRegistry.FilterCache.INSTANCE.getThreeDFilters();
                  break;
               }

               FilterSettings effect = new FilterSettings();
               // The icon url is built from i; for example, i = 3 gives icon_3.jpg under
               // threed_Icon. Numbering starts at 0 here, unlike the light-leak and dust builders,
               // which start at 1.
               effect.url = "file:///android_asset/threed_Icon/icon_" + i + ".jpg";
               effect.title = "3D " + i;
               effect.id = "3D filter " + i;
               // iconIndex equals the entry's position in this list, since no ORI entry comes
               // before it.
               effect.iconIndex = i;
               // The category "Glitch" matches the header that getAllFilters puts in front of
               // these entries.
               effect.category = "Glitch";
               effect.type = FilterType.ThreeD_Effect;
               // The colour is set here rather than in getAllFilters, which copies these entries
               // without a colour loop.
               effect.colorRes = R.color.bgcolor_lightseagreen;
               FilterRegistry.FilterCache.INSTANCE.getThreeDFilters().add(effect);
               ++i;
            }
         }

         return list;
      }

      /**
       * Builds the twelve adjustment tools once, in display order, with no ids. Only three of them
       * get a lock value and a category.
       */
      @NotNull
      public final ArrayList<BaseFilter> getAdjustFilters() {
         ArrayList<BaseFilter> list;
         if (FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().size() > 0) {
            list = FilterRegistry.FilterCache.INSTANCE.getAdjustFilters();
         } else {
            // Read before any tool is added; it is used for the HSL, HSV and Haze entries below.
            boolean locked = !LockUtils.isAllLocked(PolarApplication.appContext);
            // There is no ORI entry in this list.
            ExtendedFilter contrast = new ExtendedFilter();
            contrast.iconRes = R.drawable.tool_btn_contrast;
            contrast.title = "Contrast";
            contrast.type = FilterType.CONTRAST;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(contrast);
            ExtendedFilter brightness = new ExtendedFilter();
            brightness.iconRes = R.drawable.tool_btn_grain;
            brightness.title = "Brightness";
            brightness.type = FilterType.BRIGHTNESS;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(brightness);
            ExtendedFilter exposure = new ExtendedFilter();
            exposure.iconRes = R.drawable.tool_btn_color;
            exposure.title = "Exposure";
            exposure.type = FilterType.EXPOSURE;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(exposure);
            ExtendedFilter sharpen = new ExtendedFilter();
            sharpen.iconRes = R.drawable.tool_btn_sharpen;
            sharpen.title = "Sharpen";
            sharpen.type = FilterType.SHARPEN;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(sharpen);
            ExtendedFilter vignette = new ExtendedFilter();
            vignette.iconRes = R.drawable.tool_btn_vignette;
            vignette.title = "Vignette";
            vignette.type = FilterType.VIGNETTE;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(vignette);
            ExtendedFilter hsl = new ExtendedFilter();
            hsl.iconRes = R.drawable.tool_btn_saturation;
            hsl.title = "HSL";
            // HSL, HSV and Haze are the only tools given the lock value and the category "Adjust";
            // the other nine leave both fields as the constructor set them.
            hsl.locked = locked;
            hsl.category = "Adjust";
            hsl.type = FilterType.HSL;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(hsl);
            ExtendedFilter hsv = new ExtendedFilter();
            hsv.iconRes = R.drawable.tool_btn_hsv;
            hsv.title = "HSV";
            hsv.locked = locked;
            hsv.category = "Adjust";
            hsv.type = FilterType.HSV;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(hsv);
            ExtendedFilter shadowHighlight = new ExtendedFilter();
            shadowHighlight.iconRes = R.drawable.tool_btn_highlight;
            shadowHighlight.title = "Shadow Highlight";
            shadowHighlight.type = FilterType.Shadowhighlight;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(shadowHighlight);
            ExtendedFilter colorBalance = new ExtendedFilter();
            colorBalance.iconRes = R.drawable.tool_btn_colorbalance;
            colorBalance.title = "Color Balance";
            colorBalance.type = FilterType.COLORBALANCE;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(colorBalance);
            ExtendedFilter haze = new ExtendedFilter();
            haze.iconRes = R.drawable.tool_btn_haze;
            haze.title = "Haze";
            haze.locked = locked;
            haze.category = "Adjust";
            haze.type = FilterType.HAZE;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(haze);
            ExtendedFilter colorMultiply = new ExtendedFilter();
            colorMultiply.iconRes = R.drawable.tool_btn_colorm;
            colorMultiply.title = "Color Multiply";
            colorMultiply.type = FilterType.COLORM;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(colorMultiply);
            ExtendedFilter whiteBalance = new ExtendedFilter();
            whiteBalance.iconRes = R.drawable.tool_btn_warmth;
            whiteBalance.title = "White Balance";
            whiteBalance.type = FilterType.WHITEBALNACE;
            FilterRegistry.FilterCache.INSTANCE.getAdjustFilters().add(whiteBalance);
            // Returns the cached list, which later calls get back unchanged through the size() > 0
            // test.
            list = FilterRegistry.FilterCache.INSTANCE.getAdjustFilters();
         }

         return list;
      }
   }
}
